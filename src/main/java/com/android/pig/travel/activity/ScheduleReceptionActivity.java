/*
 * Edits the receiver and remark of one schedule and saves both. The schedule id comes from the
 * "journey_schedule_id" extra. receptionPresenter loads the current settings into the switch,
 * chooser and remark field, and submitPresenter saves them through a one-shot callback. The self
 * switch, through isSelfReceiver, decides whether the signed-in user's id or the chosen receiver's
 * id is sent. On success the activity finishes with RESULT_OK and posts a ValueEvent carrying the
 * schedule id, which ScheduleListActivity uses to refetch that row.
 */
package com.android.pig.travel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.monitor.EventPublisher;
import com.android.pig.travel.monitor.event.SearchEvent;
import com.android.pig.travel.monitor.event.ValueEvent;
import com.android.pig.travel.request.ScheduleReceptionSaver;
import com.android.pig.travel.request.ScheduleReceptionService;
import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.callback.ScheduleReceptionView;
import com.android.pig.travel.util.ItineraryTemplates;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.view.CommonListItem;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ScheduleReceiver;
import com.obririx.api.business.protobuf.ScheduleReceptionResponse;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 行程单接待人设置。
 */
public class ScheduleReceptionActivity extends ToolbarActivity implements ScheduleReceptionView {
   private EditText warmPromptEdit;
   private TextView lengthIndicator;
   private View agreementView;
   private CommonListItem receiverChooser;
   private ScheduleReceptionService receptionPresenter;
   private ScheduleReceptionSaver submitPresenter;
   /**
    * Null until a receiver is loaded or picked; it must be set when the self switch is off.
    */
   private ScheduleReceiver selectedReceiver;

   /**
    * Read from the intent; 0 when the extra is missing.
    */
   private int scheduleId;
   /**
    * Starts true to match the switch, which is checked when the views are set up.
    */
   private boolean isSelfReceiver = true;
   private SwitchCompat receiverSwitch;


   public ScheduleReceptionActivity() {
      receptionPresenter = new ScheduleReceptionService();
      submitPresenter = new ScheduleReceptionSaver();
   }

   @Override
   protected void onInitView(Bundle savedInstanceState) {
      super.onInitView(savedInstanceState);
      scheduleId = getIntent().getIntExtra("journey_schedule_id", 0);
      receptionPresenter.addListener(this);
      setupViews();
      receptionPresenter.requestScheduleReception(scheduleId);
   }

   @Override
   protected void onDestroy() {
      receptionPresenter.removeListener(this);
      super.onDestroy();
   }

   @Override
   protected int getLayoutResId() {
      return R.layout.activity_schedule_receiver;
   }

   private void setupViews() {
      receiverSwitch = (SwitchCompat) findViewById(R.id.switch_receiver);
      // A fresh screen means self-receiver until the loaded settings say otherwise.
      receiverSwitch.setChecked(true);
      receiverSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            setSelfReceiver(b);
         }
      });
      warmPromptEdit = (EditText) findViewById(R.id.et_warm_prompt);
      lengthIndicator = (TextView) findViewById(R.id.tv_length_indicator);
      warmPromptEdit.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

         }

         @Override
         public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Runs on every change, including the setText in onLoaded, and shows the current
            // length against 500.
            int length = charSequence.length();
            lengthIndicator.setText(getResources().getString(
                    R.string.label_text_length_indicate, length, 500));
         }

         @Override
         public void afterTextChanged(Editable editable) {

         }
      });

      receiverChooser = (CommonListItem) findViewById(R.id.view_choose_receiver);
      receiverChooser.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            chooseReceiver();
         }
      });

      agreementView = findViewById(R.id.view_agreement);
      findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            submitReception();
         }
      });
      findViewById(R.id.tv_agreement).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            openAgreement();
         }
      });

      // The toolbar's right action opens the itinerary text for this schedule.
      setRightClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            openContract();
         }
      });
   }

   // Kept here: the request senders hold their listeners weakly.
   private DismissCallback submitCallback;

   private void submitReception() {
      // Self uses the session user's id. Otherwise a receiver must have been picked, or the save
      // stops with a toast before any request is sent.
      long receiverId = 0;
      if(isSelfReceiver) {
         receiverId = UserSessionManager.getInstance().getUserId();
      } else {
         if(selectedReceiver == null) {
            ToastUtil.showToastOnUi("请选择接待人");
            return;
         }
         receiverId = selectedReceiver.id;
      }
      // The remark is sent as typed, even when empty.
      String remark = warmPromptEdit.getText().toString();
      DismissCallback callback = new DismissCallback() {
         @Override
         public void onAction() {
            submitPresenter.removeListener(this);
            hideLoadingDialog();
            // Success ends the screen through finishWithResult.
            finishWithResult();
         }

         @Override
         public void onResponse(Cmd cmd, Message response) {
            showLoadingDialogWithMessage("");
         }

         @Override
         public void onError(int error, String message) {
            submitPresenter.removeListener(this);
            hideLoadingDialog();
            ToastUtil.showToastOnUi(message);
         }
      };
      submitPresenter.addListener(submitCallback = callback);
      submitPresenter.saveScheduleReception(scheduleId, receiverId, remark);
   }

   private void openAgreement() {
      Navigator.openBrowser(this, "https://page.travel.example/p/Apowerofattorney");
   }

   private void chooseReceiver() {
      // The chosen receiver comes back through onActivityResult under the "value" extra.
      Navigator.openScheduleReceiverList(this);
   }

   private void setSelfReceiver(boolean isSelf) {
      // The chooser and agreement only apply to another receiver, so both are hidden while self is
      // on.
      isSelfReceiver = isSelf;
      receiverChooser.setVisibility(isSelf ? View.GONE : View.VISIBLE);
      agreementView.setVisibility(isSelf ? View.GONE : View.VISIBLE);
   }

   @Override
   public void onResponse(Cmd cmd, Message response) {
      showLoadingView();
   }

   @Override
   public void onError(int error, String message) {
      showMainView();
      showNormalError(error, message);
   }

   @Override
   public void onLoaded(ScheduleReceptionResponse response) {
      showMainView();
      hideError();
      applyReception(response);
      // setText also fires the TextWatcher, so the counter matches the loaded remark.
      warmPromptEdit.setText(response.remark);
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onRetry(SearchEvent event) {
      // A SearchEvent retries loading this schedule's settings.
      receptionPresenter.requestScheduleReception(scheduleId);
   }

   public void applyReception(ScheduleReceptionResponse data) {
      if(data.receiver != null) {
         long userId = UserSessionManager.getInstance().getUserId();
         // A receiver without an id falls back to the user's own id and so counts as self.
         // Example: for user 7 with a null receiver id, 7 is compared with 7, giving true.
         boolean isSelf = UserSessionManager.getInstance().getUserId() == Wire.get(data.receiver.id, userId);
         // setChecked fires the listener only when the state actually changes, so setSelfReceiver
         // is also called directly to apply the visibility either way.
         receiverSwitch.setChecked(isSelf);
         setSelfReceiver(isSelf);
         if(!isSelf) {
            selectReceiver(data.receiver);
         }
      } else {
         // No receiver on record means self.
         setSelfReceiver(true);
      }
   }

   private void selectReceiver(ScheduleReceiver value) {
      selectedReceiver = value;
      // Keeps the receiver for submitReception and shows its name in the chooser row.
      receiverChooser.setContent(value.receiverName);
   }

   private void openContract() {
      // Looks up text by schedule id and hands it to openBrowser.
      String scheduleTemp = ItineraryTemplates.getTextById(scheduleId);
      Navigator.openBrowser(this, scheduleTemp);
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      if(resultCode == Activity.RESULT_OK) {
         // Request 243 carries the picked receiver under "value"; a null extra leaves the current
         // selection unchanged.
         if(requestCode == 243) {
            ScheduleReceiver receiver = (ScheduleReceiver)data.getSerializableExtra("value");
            if(receiver != null) {
               selectReceiver(receiver);
            }
         }
      }
      super.onActivityResult(requestCode, resultCode, data);
   }

   private void finishWithResult() {
      // The result is set before finish so the caller receives it.
      setResult(Activity.RESULT_OK);
      finish();
      // Carries the schedule id that ScheduleListActivity's onUpdateList uses to refetch this
      // schedule.
      EventPublisher.getInstance().postValue(new ValueEvent(scheduleId));
   }
}
