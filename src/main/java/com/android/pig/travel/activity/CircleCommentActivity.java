/*
 * Lists the comments on one circle post, lets a logged-in user add a comment, and reports the
 * change in comment count to other screens. Intent extras supply the circle id, the source screen
 * ("from") and list positions. "from" picks both the request and post calls (new-journey or plain
 * circle) and the kind of event posted afterwards. Loading runs through the base recycler
 * activity, with commentLoader as its manager and listCallback as its listener. Posting goes
 * through commentPoster, whose postCallback inserts a local copy of the comment, bumps
 * positionTracker and calls reportCircleEvent.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.adapter.recyclerview.CircleCommentAdapter;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.callback.CircleCommentListCallback;
import com.android.pig.travel.callback.CompleteCallback;
import com.android.pig.travel.callback.RetryView;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.module.ErrorInfo;
import com.android.pig.travel.monitor.EventPublisher;
import com.android.pig.travel.monitor.event.CircleDetailEvent;
import com.android.pig.travel.monitor.event.CircleUpdateEvent;
import com.android.pig.travel.monitor.event.CounterEvent;
import com.android.pig.travel.monitor.event.GuideCircleEvent;
import com.android.pig.travel.monitor.event.SearchEvent;
import com.android.pig.travel.request.CircleCommentPresenter;
import com.android.pig.travel.request.CircleCommentSender;
import com.android.pig.travel.request.CommentLikeService;
import com.android.pig.travel.util.Logger;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.CircleComment;
import com.obririx.api.business.protobuf.CircleCommentListResponse;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.User;
import com.squareup.wire.Message;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleCommentActivity extends BaseRecyclerActivity {

  @BindView(R.id.activity_circle_input_bar)
  View mInputBar;
  @BindView(R.id.input_bar_input_view)
  EditText mInputView;
  @BindView(R.id.input_bar_send_btn)
  TextView mSendBtn;

  /**
   * Its getPage value decides whether listCallback treats a response as an opening page or as a
   * follow-up page.
   */
  private CircleCommentPresenter commentLoader = new CircleCommentPresenter();
  private CircleCommentSender commentPoster = new CircleCommentSender();
  /**
   * actionCallback is registered on this service in onInitView and removed in onDestroy; it only
   * toggles the loading dialog and shows errors.
   */
  private CommentLikeService commentActionRegistry = new CommentLikeService();

  private CircleCommentListCallback listCallback = new CircleCommentListCallback() {

    @Override
    public void onResponse(CircleCommentListResponse response) {

      showMainView();

      Logger.debug("dev", "getCommentList onResponse");

      // A null response leaves the list unchanged and the main view shown.
      if (response != null) {
        mInputView.setVisibility(View.VISIBLE);

        // hasComments is false both for a null list and for an empty one.
        boolean hasComments = (response.commentList != null) && (response.commentList.size() > 0);

        // Pages above 2 are follow-ups: results are appended, and an empty follow-up only closes
        // load-more. For example, getPage 3 with no comments calls loadMoreFinish(true, hasNext),
        // while getPage 1 with no comments shows the no-comments error.
        if (commentLoader.getPage() > 2) {
          if (hasComments) {
            boolean hasMore = response.hasNext;
            getLoadMoreContainer().loadMoreFinish(false, hasMore);
            commentAdapter.addAll(response.commentList);
            refreshAdapter();
          } else {
            getLoadMoreContainer().loadMoreFinish(true, response.hasNext.booleanValue());
          }
        } else {
          // On the opening pages an empty list ends load-more with no further pages, whatever
          // hasNext says.
          if (!hasComments) {
            showError(ErrorInfo.noComments);
            getLoadMoreContainer().loadMoreFinish(true, false);
          } else {
            hideError();
            boolean hasMore = response.hasNext;
            getLoadMoreContainer().loadMoreFinish(false, hasMore);
            commentAdapter.addAll(response.commentList);
            refreshAdapter();
          }
        }
      }
    }

    @Override
    public void onResponse(Cmd cmd, Message message) {
      // Only when getPage() is 1 does this switch to the full loading view.
      if (commentLoader.getPage() == 1) {
        showLoadingView();
      }
    }

    @Override
    public void onError(int errorCode, String errMsg) {
      showMainView();
      // The input field is hidden on failure and becomes visible again only when a non-null list
      // response arrives.
      mInputView.setVisibility(View.GONE);
      showNormalError(errorCode, errMsg);
    }
  };

  private CircleCommentAdapter commentAdapter;
  private RetryView postCallback = new RetryView() {
    @Override
    public void onRetry() {
      hideLoadingDialog();
      ToastUtil.showToast(CircleCommentActivity.this, getString(R.string.post_circle_comment_success));
      addLocalComment(mInputView.getText().toString());
      mInputView.setText("");
      // The counter is incremented before reportCircleEvent runs, so its count is above zero and
      // an event is sent.
      positionTracker.incrementCount();
      reportCircleEvent();
    }

    @Override
    public void onResponse(Cmd cmd, Message message) {
      showLoadingDialog();

      hideKeyboard(mInputView.getWindowToken());
    }

    @Override
    public void onError(int errorCode, String errMsg) {
      hideLoadingDialog();
      ToastUtil.showToast(CircleCommentActivity.this, errMsg);
    }
  };

  private CompleteCallback actionCallback = new CompleteCallback() {

    @Override
    public void onComplete() {
      hideLoadingDialog();
    }

    @Override
    public void onResponse(Cmd cmd, Message message) {
      showLoadingDialog();
    }

    @Override
    public void onError(int errorCode, String errMsg) {
      hideLoadingDialog();
      ToastUtil.showToast(CircleCommentActivity.this, errMsg);
    }
  };

  private int circleId;
  private String fromSource;
  private int sectionPosition;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_circle_comment;
  }

  @Override
  protected void onInitView(Bundle savedInstance) {
    super.onInitView(savedInstance);

    ButterKnife.bind(this);

    // Missing int extras default to 0. A missing "from" leaves fromSource null, which matches no
    // named source and falls through to the CircleDetailEvent branch.
    fromSource = getStringExtra("from");
    circleId = getIntExtraOr("circle_id", 0);
    sectionPosition = getIntExtraOr("section_position",0);
    positionTracker.setPosition(getIntExtraOr("circle_position", 0));

    // Both listeners are removed again in onDestroy, so these callbacks stop reaching this
    // activity's views after it is destroyed.
    commentPoster.addListener(postCallback);
    commentActionRegistry.addListener(actionCallback);

    bindInputListeners();

    // The first load starts here by hand because shouldLoadOnStart returns false.
    onLoadMore();
  }

  private void bindInputListeners() {
    mInputView.addTextChangedListener(inputWatcher);
    mInputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // The boolean result is ignored here, unlike in onSendBtnClick.
        Navigator.requireLogin();
      }
    });
    mInputView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Navigator.requireLogin();
      }
    });
  }

  private TextWatcher inputWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // TextUtils.isEmpty is true only for null or zero length, so whitespace alone still enables
      // sending.
      mSendBtn.setEnabled(!TextUtils.isEmpty(s));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  };

  private boolean isNewJourney() {
    // Calling equals on the literal keeps a null fromSource from throwing.
    return "new_journey".equals(fromSource);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    commentPoster.removeListener(postCallback);
    commentActionRegistry.removeListener(actionCallback);
  }

  @Override
  protected BaseListAdapter createAdapter() {
    // listCallback and insertComment use commentAdapter, so they depend on the base class having
    // called createAdapter first.
    commentAdapter = new CircleCommentAdapter(CircleCommentActivity.this);
    return commentAdapter;
  }

  @Override
  public boolean shouldLoadOnStart() {
    return false;
  }

  @Override
  protected void onLoadMore() {
    Logger.debug("dev", "getCommentList before");

    if (isNewJourney()) {
      commentLoader.requestNewJourneyCommentList(circleId);
    } else {
      commentLoader.requestCircleCommentList(circleId);
    }
  }

  @Override
  protected BaseRequestListener createManager() {
    return commentLoader;
  }

  @Override
  protected CmdCallback createListener() {
    return listCallback;
  }


  @OnClick(R.id.input_bar_send_btn)
  void onSendBtnClick() {
    // When requireLogin returns false, nothing is posted.
    if (!Navigator.requireLogin()) {
      return;
    }
    if (isNewJourney()) {
      commentPoster.postJourneyComment(circleId, mInputView.getText().toString());
    } else {
      commentPoster.postComment(circleId, mInputView.getText().toString());
    }
  }

  private void addLocalComment(String content) {
    CircleComment.Builder comment = new CircleComment.Builder();
    comment.content(content);
    // The local copy has id 0 and a fixed createTime label instead of a server id and time. Its
    // user fields come from the current session.
    comment.id(0);
    comment.createTime("刚刚");
    comment.user(new User.Builder()
      .id(UserSessionManager.getInstance().getUserId())
      .avatar(UserSessionManager.getInstance().getAvatar())
      .nickname(UserSessionManager.getInstance().getNickname())
      .sex(UserSessionManager.getInstance().getUser().sex)
      .build());
    insertComment(comment.build());
  }

  private void insertComment(CircleComment comment) {
    hideError();
    // Index 0 puts the new comment first, and hideError removes a no-comments error left from an
    // empty list.
    commentAdapter.insert(0, comment);
  }

  /**
   * Runs on an EventBus background thread (ThreadMode.ASYNC) for each SearchEvent delivered here,
   * and reissues the current list request.
   */
  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void retryLoadData(SearchEvent event) {
    onLoadMore();
  }

  /**
   * Holds the number of comments sent from this screen and the circle position from the intent.
   * Field initializers run before onInitView, so setPosition there acts on this instance.
   */
  private CounterEvent positionTracker = new CounterEvent();

  public void reportCircleEvent() {
    // Nothing is posted until a comment has been sent. "new_journey" posts the tracker itself.
    // "guide_circle" posts a GuideCircleEvent and "guide_detail" posts a CircleUpdateEvent. Any
    // other source, including null, posts a CircleDetailEvent that also carries sectionPosition.
    // For example, coming from "guide_circle" with circle_position 5 and two posts gives a
    // GuideCircleEvent with count 2 and position 5.
    if (positionTracker.getCount() > 0) {
      if (isNewJourney()) {
        EventPublisher.getInstance().post(positionTracker);
      } else if ("guide_circle".equals(fromSource)) {
        GuideCircleEvent event = new GuideCircleEvent();
        event.setCount(positionTracker.getCount());
        event.setPosition(positionTracker.getPosition());
        EventPublisher.getInstance().post(event);
      } else if ("guide_detail".equals(fromSource)){
        CircleUpdateEvent changeEvent = new CircleUpdateEvent();
        changeEvent.setCount(positionTracker.getCount());
        changeEvent.setPosition(positionTracker.getPosition());
        EventPublisher.getInstance().post(changeEvent);
      } else {
        CircleDetailEvent event = new CircleDetailEvent();
        event.setCount(positionTracker.getCount());
        event.setPosition(positionTracker.getPosition());
        event.setSectionPosition(sectionPosition);
        EventPublisher.getInstance().post(event);
      }
    }
  }
}
