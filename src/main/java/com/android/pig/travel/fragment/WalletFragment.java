/*
 * Shows the wallet's available balance and links to the trade list and the withdraw screen. The
 * fragment registers with the WalletBalanceHandler singleton in onCreate and unregisters in
 * onDestroy. It requests the balance on every resume, on each pull-to-refresh, and after a
 * withdraw returns RESULT_OK. Results come back through onResponse(Wallet) or onError, and both
 * end the refresh. Lifecycle and click methods build AspectJ join points for the sensors analytics
 * aspects, and onCreateView runs its body through FragmentAspectj using a
 * WalletFragmentViewCreator closure.
 */
package com.android.pig.travel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.pig.travel.activity.WithDrawActivity;
import com.android.pig.travel.callback.WalletBalanceCallback;
import com.android.pig.travel.request.WalletBalanceHandler;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.TextFormatUtil;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.view.LoadingView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Wallet;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.squareup.wire.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class WalletFragment extends BaseFragment implements View.OnClickListener, WalletBalanceCallback {
    /**
     * The static parts are built once in the static initializer; each call then makes a fresh
     * JoinPoint from the matching part.
     */
    private static JoinPoint.StaticPart sOnCreateViewJoinPoint = null;
    private static JoinPoint.StaticPart sOnResumeJoinPoint = null;
    private static JoinPoint.StaticPart sOnClickJoinPoint = null;
    private TextView mRemainMoneyView;
    private Button mWithdrawButton;
    /**
     * Stays null until the first successful balance response, and openWithdraw does nothing while
     * it is null.
     */
    private Wallet mWallet;
    private PtrFrameLayout mPtrLayout;

    static {
        // Fills the three static parts when the class loads, before any lifecycle or click method
        // reads them.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // In each makeMethodSig call, "1" is the public modifier bit, followed by the method name,
        // declaring type, colon-separated parameter types and names, no exceptions, and the return
        // type.
        Factory factory = new Factory("WalletFragment.java", WalletFragment.class);
        sOnCreateViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.android.pig.travel.fragment.WalletFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 57);
        sOnResumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "com.android.pig.travel.fragment.WalletFragment", "", "", "",
                "void"), 69);
        sOnClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.android.pig.travel.fragment.WalletFragment",
                "android.view.View", "v", "", "void"), 129);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeListener in onDestroy, so the singleton only calls back while the
        // fragment exists.
        WalletBalanceHandler.getInstance().addListener(this);
    }

    // Body of onCreateView, run through the analytics aspect
    static final View createView(WalletFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint joinPoint) {
        // attachToRoot is false because the container only supplies layout params; the fragment
        // manager attaches the returned view itself.
        return inflater.inflate(R.layout.wallet_fragment, container, false);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        JoinPoint joinPoint = Factory.makeJP(sOnCreateViewJoinPoint, this, this,
                new Object[]{inflater, container, savedInstanceState});
        FragmentAspectj aspectj = FragmentAspectj.aspectOf();
        // The slot order (fragment, inflater, container, saved state, join point) must match the
        // casts in WalletFragmentViewCreator.run, or the closure fails with a ClassCastException.
        Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
        // The aspect chooses when to run the closure, and the object it returns is the view
        // inflated by createView.
        return (View) aspectj.fragmentOnCreateViewMethod(
                new WalletFragmentViewCreator(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews reads getView(), which only returns the layout once onCreateView has returned,
        // so the setup waits until now.
        initViews();
    }

    @Override
    public void onResume() {
        JoinPoint joinPoint = Factory.makeJP(sOnResumeJoinPoint, this, this);
        // The aspect is notified in finally, so it still records the resume if super.onResume or
        // the request throws.
        try {
            super.onResume();
            // Refetches on every resume, so the balance reflects changes made elsewhere.
            WalletBalanceHandler.getInstance().requestWalletBalance();
        } finally {
            FragmentAspectj.aspectOf().onResumeMethod(joinPoint);
        }
    }

    private void initViews() {
        final View root = getView();
        setLoadingView((LoadingView) root.findViewById(R.id.loading_view));

        mRemainMoneyView = (TextView) root.findViewById(R.id.wallet_fragment_remain_money);
        mWithdrawButton = (Button) root.findViewById(R.id.wallet_fragment_withdraw_btn);
        // Routes to this fragment's onClick, which dispatches on the view id.
        mWithdrawButton.setOnClickListener(this);

        // The detail button gets its own anonymous listener with its own static join point,
        // separate from the fragment's onClick.
        root.findViewById(R.id.wallet_fragment_finance_detail_btn).setOnClickListener(new View.OnClickListener() {
            private static JoinPoint.StaticPart sDetailClickJoinPoint = null;

            static {
                initDetailJoinPoint();
            }

            private static void initDetailJoinPoint() {
                // This listener's own class, which source code cannot name directly
                Class<?> listenerClass = new Object() { }.getClass().getEnclosingClass();
                Factory factory = new Factory("WalletFragment.java", listenerClass);
                sDetailClickJoinPoint = factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.android.pig.travel.fragment.WalletFragment$1",
                        "android.view.View", "view", "", "void"), 83);
            }

            @Override
            public void onClick(View view) {
                JoinPoint joinPoint = Factory.makeJP(sDetailClickJoinPoint, this, this, view);
                try {
                    Navigator.openTradeList(getActivity());
                } finally {
                    // Runs in finally, so the click is reported even if navigation throws.
                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                }
            }
        });

        mPtrLayout = (PtrClassicFrameLayout) root.findViewById(R.id.ptr_layout);
        mPtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptr, View content, View header) {
                // Pull-to-refresh starts only when content_layout cannot scroll further up
                // (direction -1), meaning it is at the top; otherwise the gesture scrolls the
                // content.
                return !ViewCompat.canScrollVertically(root.findViewById(R.id.content_layout), -1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptr) {
                // The spinner stays until onResponse or onError calls refreshComplete.
                WalletBalanceHandler.getInstance().requestWalletBalance();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WalletBalanceHandler.getInstance().removeListener(this);
    }

    /**
     * Generic command responses are ignored; only the typed wallet callback below updates the
     * screen.
     */
    @Override
    public void onResponse(Cmd cmd, Message message) {

    }

    @Override
    public void onResponse(Wallet wallet) {
        // Called even when the request came from onResume, so a refresh header never stays open.
        mPtrLayout.refreshComplete();
        // Stored so openWithdraw can pass the latest wallet to the withdraw screen.
        mWallet = wallet;
        mRemainMoneyView.setText(getString(
                R.string.wallet_balance, TextFormatUtil.formatFloat(wallet.availableBalance.floatValue())));
    }

    @Override
    public void onError(int code, String message) {
        // Ends the refresh before showing the error, so a failed request does not leave the
        // spinner running.
        mPtrLayout.refreshComplete();
        ToastUtil.showToastOnUi(message);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(sOnClickJoinPoint, this, this, v);
        try {
            // Only the withdraw button is handled here; any other id falls to default and does
            // nothing.
            switch (v.getId()) {
                case R.id.wallet_fragment_withdraw_btn:
                    openWithdraw();
                    break;
                default:
            }
        } finally {
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }
    }

    private void openWithdraw() {
        // Withdraw does nothing until a balance has loaded, because the next screen needs the
        // wallet.
        if (mWallet == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), WithDrawActivity.class);
        // The wallet travels under the key "value".
        intent.putExtra("value", mWallet);
        // Request code 231 is the one onActivityResult checks for.
        startActivityForResult(intent, 231);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both a matching request code and RESULT_OK are needed, so a cancelled withdraw does not
        // refetch.
        if (resultCode == Activity.RESULT_OK && requestCode == 231) {
            WalletBalanceHandler.getInstance().requestWalletBalance();
        }
        // Still forwards every result to the base class, including ones this fragment handled.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
