/*
 * Base for screens with a ToolbarView. onInitView sets the subclass's layout from getLayoutResId,
 * finds the toolbar by the id tool_bar and wires its left button, so subclasses call
 * super.onInitView before touching the toolbar. The protected helpers forward to the toolbar, and
 * the title setters also keep a text copy for getToolbarTitle.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.pig.travel.view.ToolbarView;
import com.asdid.pdfig.tfdgel.R;

public abstract class ToolbarActivity extends BaseActivity{
    private ToolbarView toolbarView;
    /**
     * Null until setToolbarTitle or setTitleRes is first called.
     */
    private String title;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // The layout must contain a ToolbarView with the id tool_bar; without one, the method
        // throws NullPointerException instead of going on with a null toolbar.
        setContentView(getLayoutResId());
        toolbarView = (ToolbarView) findViewById(R.id.tool_bar);
        if (toolbarView == null){
            throw new NullPointerException("Can't ToolBarView in your layout named tool_bar");
        } else {
            initToolbar();
        }
    }

    /**
     * Each subclass supplies its layout, which onInitView sets as the content view.
     */
    protected abstract int getLayoutResId();

    protected ToolbarView getToolbarView(){
        return toolbarView;
    }

    protected void setToolbarTitle(String title){
        toolbarView.setTitle(title);
        // The title is cached so getToolbarTitle returns the last value set through setToolbarTitle or
        // setTitleRes only.
        this.title = title;
    }

    protected void setTitleRes(int titleRes){
        toolbarView.setTitle(titleRes);
        // Resolves the string here, so getToolbarTitle returns text and not the resource id.
        this.title = getString(titleRes);
    }

    protected String getToolbarTitle(){
        return title;
    }

    protected void initToolbar(){
        // The left click action comes from createLeftClickListener, so subclasses change it by overriding
        // createLeftClickListener.
        toolbarView.setLeftClickListener(createLeftClickListener());
    }

    protected void setLeftIcon(int id){
        toolbarView.setLeftIcon(getResources().getDrawable(id));
    }

    protected void setRightIcon(int id){
        toolbarView.setRightIcon(getResources().getDrawable(id));
    }

    protected void setRightTextRes(int res){
        toolbarView.setRightText(res);
    }

    protected ImageView getRightImageView(){
      // Looks the view up by id on each call instead of going through toolbarView.
      return  (ImageView) findViewById(R.id.tool_bar_right_iv);
    }

    protected void setRightText(String text){
        toolbarView.setRightText(text);
    }

    protected void setRightClickListener(View.OnClickListener onClickListener){
        toolbarView.setRightClickListener(onClickListener);
    }


    protected void hideLeftView(){
        toolbarView.hideRightContainer();
    }

    protected void showLeftView(){

        toolbarView.showRightContainer();
    }

    protected void hideRightView(){
        toolbarView.hideDivider();
    }

    protected void showRightView(){
        toolbarView.showDivider();
    }

    protected void setToolbarBackgroundColor(int res){
        toolbarView.setBackgroundColor(res);
    }

    protected void setCenterView(View view){
        toolbarView.addRightView(view);
    }

    protected void setRightView(View view){
        toolbarView.addTitleView(view);
    }

    protected void setLeftClickListener(View.OnClickListener clickListener){
        toolbarView.setTitleClickListener(clickListener);
    }

    protected void setToolbarVisible(boolean visible){
        toolbarView.setRightEnabled(visible);
    }


    //默认给标题一个后退响应事件
    protected View.OnClickListener createLeftClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 onBackPressed();
            }
        };
    }
}
