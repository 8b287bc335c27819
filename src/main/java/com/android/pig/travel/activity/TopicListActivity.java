/*
 * Shows a paged list of topics in a TXGetMoreListView. onInitView requests the first page from
 * TopicListService, and each pull from the end of the list requests another. Every TopicList reply
 * becomes TopicDescView rows appended to the MultiTypeAdapter, and its hasNext flag tells the list
 * whether more can be loaded. Errors end the load and show a toast.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.android.pig.travel.adapter.BaseViewCreator;
import com.android.pig.travel.adapter.MultiTypeAdapter;
import com.android.pig.travel.request.TopicListService;
import com.android.pig.travel.callback.BaseCallback;
import com.android.pig.travel.view.PullToRefreshable;
import com.android.pig.travel.view.TXGetMoreListView;
import com.android.pig.travel.view.TXScrollViewBase;
import com.android.pig.travel.view.TopicDescView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Topic;
import com.obririx.api.business.protobuf.TopicList;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

public class TopicListActivity extends BaseActivity implements BaseCallback, PullToRefreshable{
    private TXGetMoreListView topicListView;
    private MultiTypeAdapter topicAdapter = null;
    private TopicListService topicLoader;

    @Override
    protected void onInitView(Bundle savedInstanceState) {

        // Sets the layout directly, since this screen extends BaseActivity rather than
        // ToolbarActivity.
        setContentView(R.layout.activity_topic);
        initViews();
    }

    private void initViews(){
        topicListView = (TXGetMoreListView) findViewById(R.id.topic_list_view);
        topicAdapter = new MultiTypeAdapter(context);
        topicLoader = new TopicListService();
        // The listener is attached before the first request so that its reply reaches onResponse.
        topicLoader.addListener(this);
        topicListView.setRefreshListener(this);
        topicLoader.requestTopicList();
        topicListView.setAdapter(topicAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResponse(Cmd cmd, Message message) {
        // Called with the request when it is sent, and with the TopicList when it arrives.
        if (message instanceof TopicList) {
            List<BaseViewCreator> rows = new ArrayList<>();
            // Rows are appended and never replaced, so each page extends the list.
            for (Topic topic : ((TopicList) message).topics) {
                rows.add(new TopicDescView(topic.name, topic.actionUrl));
            }
            topicAdapter.appendItems(rows);
            // Boolean.TRUE.equals maps a null hasNext to false, so a missing flag counts as the
            // last page.
            topicListView.onLoadFinished(Boolean.TRUE.equals(((TopicList) message).hasNext));
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Passes true where a reply would pass hasNext, then shows the server message as a short
        // toast.
        topicListView.onLoadFinished(true);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh(TXScrollViewBase.ScrollState state) {
        // Only a pull from the end loads more; other scroll states are ignored, so there is no
        // refresh from the top.
        if (TXScrollViewBase.ScrollState.ScrollState_FromEnd == state){
            topicLoader.requestTopicList();
        }
    }

}
