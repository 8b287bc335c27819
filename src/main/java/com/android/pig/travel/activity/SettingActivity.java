/*
 * Settings screen with rows for feedback, about, service rules, an update check outside the main
 * app package, and a server switcher in test mode, plus the app version and a logout button.
 * buildItems fills the MultiTypeAdapter, and the item click listener maps row positions to actions
 * using the same two conditions, so the two must change together. Update checks go through the
 * VersionCheckService singleton, whose answers reach versionCallback; that listener is registered
 * in onInitView and removed in onDestroy. The environment sheet and the manual host dialog change
 * the server the app talks to.
 */
package com.android.pig.travel.activity;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pig.travel.CachePaths;
import com.android.pig.travel.adapter.BaseViewCreator;
import com.android.pig.travel.adapter.MultiTypeAdapter;
import com.android.pig.travel.adapter.SettingAdapterView;
import com.android.pig.travel.callback.VersionCheckCallback;
import com.android.pig.travel.contract.BaseHttpTask;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.request.VersionCheckService;
import com.android.pig.travel.util.CommonUtils;
import com.android.pig.travel.util.ConfigHelper;
import com.android.pig.travel.util.DebugEnvironment;
import com.android.pig.travel.util.DeviceInfo;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.DownloadHelper;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.ActionSheetDialog;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.VersionCheckResp;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.app_version)
    TextView appVersionView;

    @BindView(R.id.btn_logout)
    Button btnLogout;
    private ListView listView;
    private MultiTypeAdapter adapter = null;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        // Bind must follow setContentView so the lookup finds app_version and btn_logout; it also
        // wires the logout button to loginOut.
        ButterKnife.bind(this);
        // Registered before checkUpdate can run, so the first version answer already has a
        // listener.
        VersionCheckService.getInstance().addListener(versionCallback);
        listView = (ListView) findViewById(R.id.list_view);
        adapter = new MultiTypeAdapter(context);
        listView.setAdapter(adapter);
        buildItems();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The indexes follow the order rows are added in buildItems. The environment row
                // only acts in test mode.
                if (position == 0) {
                    openFeedbackPage();
                }
                if (position == 1) {
                    openAboutPage();
                } else if (position == 2) {
                    openServiceRulePage();
                } else if (position == 3 && !CommonUtils.isMainAppPackage()) {
                    checkUpdate();
                } else if (position == (CommonUtils.isMainAppPackage() ? 3 : 4) && CachePaths.isTestMode()) { // test environment switcher
                    showEnvironmentSheet();
                }
            }
        });
        appVersionView.setText(DeviceInfo.getVersionName());
        // The logout button is shown only for a logged-in session when the screen opens.
        btnLogout.setVisibility( UserSessionManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE );
    }

    private void buildItems() {
        List<BaseViewCreator> items = new ArrayList<>();
        items.add(new SettingAdapterView(getString(R.string.feed_back)));
        items.add(new SettingAdapterView(getString(R.string.about)));
        items.add(new SettingAdapterView(getString(R.string.service_rule)));

        // Leaving this row out shifts every later row up by one, which the click listener's index
        // check mirrors.
        if (!CommonUtils.isMainAppPackage()) {
            items.add(new SettingAdapterView(getString(R.string.check_update)));
        }

        if (CachePaths.isTestMode()) {
            // The second text shows the current server as host or host:port, from
            // getServerHostLabel.
            items.add(new SettingAdapterView(getString(R.string.switch_environment), getServerHostLabel()));
        }

        // Rebuilding replaces all rows, so calling this again after a host change refreshes the
        // environment label.
        adapter.replaceItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * onResponse(Cmd, Message) shows the loading dialog; each result path hides it again and then
     * shows an update dialog, a latest-version message or an error toast.
     */
    private VersionCheckCallback versionCallback = new VersionCheckCallback() {
        @Override
        public void onResponse(VersionCheckResp resp) {
            hideLoadingDialog();
            DialogUtils.showCustomConfirmDialog(getString(R.string.update_version_title),
                    resp.description,
                    getString(R.string.update_now),
                    getString(R.string.update_later),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the confirm button starts the download of resp.url; the later
                            // button only closes the dialog.
                            DownloadHelper.startDownload(SettingActivity.this, resp.url);
                        }
                    }).show();
        }

        @Override
        public void onNoUpdate() {
            hideLoadingDialog();
            DialogUtils.showMessageDialog(getString(R.string.tips), "已是最新版本").show();
        }

        @Override
        public void onResponse(Cmd cmd, Message responseMessage) {
            showLoadingDialog();
        }

        @Override
        public void onError(int errCode, String errMsg) {
            hideLoadingDialog();
            ToastUtil.showToast(SettingActivity.this, errMsg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VersionCheckService.getInstance().removeListener(versionCallback);
    }

    @OnClick(R.id.btn_logout)
    public void loginOut() {
        // Logout here doesn't call UserSessionManager; it resets DebugEnvironment, routes to the
        // user_tab inner URI and closes this screen.
        DebugEnvironment.resetDebugEnvironment();
        UriRouter.openUri(this, UriRouter.buildInnerUrl("user_tab"));
        finish();
    }

    /**
     * Each of the three choices dismisses the sheet first; debug and release set the environment
     * flag, and manual entry opens the host dialog.
     */
    private void showEnvironmentSheet() {
        final ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.addButton(R.string.debug_environment, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                DebugEnvironment.setDebugEnvironment(true);
            }
        });
        dialog.addButton(R.string.release_environment, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                DebugEnvironment.setDebugEnvironment(false);
            }
        });
        dialog.addButton("手动输入", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showCustomServerDialog();
            }
        });
        dialog.show();
    }


    /**
     * Builds the label from the base URL: a URL with host h and port 8080 gives "h:8080"; with no
     * explicit port Uri.getPort returns -1, so only "h" is shown.
     */
    private String getServerHostLabel() {
        Uri uri = Uri.parse(BaseHttpTask.getBaseUrl());
        int port = uri.getPort();
        if (port > 0) {
            return uri.getHost() + ":" + port;
        }
        return uri.getHost();
    }

    private void showCustomServerDialog() {
        // The price layout is reused, and its order_price_v field serves as the host input.
        View view = getLayoutInflater().inflate(R.layout.dialog_modify_price, null);
        final EditText input = (EditText) view.findViewById(R.id.order_price_v);
        DialogUtils.showViewDialogWithCancel("修改环境", view, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String host = input.getText().toString();
                // Empty input changes nothing; otherwise the text is wrapped with the http scheme
                // and the /8pig-api path. For example, "h:8080" becomes the base for host h, port
                // 8080.
                if (!TextUtils.isEmpty(host)) {
                    BaseHttpTask.setBaseUrl("http://" + host + "/8pig-api");
                    // Rows are rebuilt so the environment row shows the new host; logout is then
                    // hidden after the debug environment reset.
                    buildItems();
                    DebugEnvironment.resetDebugEnvironment();
                    btnLogout.setVisibility(View.GONE);
                }
            }
        }).show();
        // Focus goes to the host field before the keyboard is shown, so typing lands there.
        input.requestFocus();
        showKeyboard();
    }

    private void openServiceRulePage() {
        // The service rules and about pages both open their ConfigHelper URL in the inner
        // browser_activity through the http_url parameter.
        String serviceRuleUrl = ConfigHelper.getDefaultText();
        UriRouter.openUri(context, UriRouter.buildInnerUrlWithParams("browser_activity",
                new Pair[]{new Pair("http_url", serviceRuleUrl)}));
    }

    private void openAboutPage() {
        String aboutUrl = ConfigHelper.getDefaultHint();
        UriRouter.openUri(context, UriRouter.buildInnerUrlWithParams("browser_activity",
                new Pair[]{new Pair("http_url", aboutUrl)}));
    }

    private void openFeedbackPage() {
        Navigator.openBrowser(this, "https://h5.travel.example/suggest.html");
    }

    private void checkUpdate() {
        // Sends the current version name; the answer arrives asynchronously in versionCallback.
        VersionCheckService.getInstance().checkVersion(DeviceInfo.getVersionName());
    }
}
