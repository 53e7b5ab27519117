/*
 * Shows the stored reading history as a list in a recycler view whose pull and push refresh
 * gestures are turned off, with a button to open search and one to delete all records. onCreate
 * binds the views, reads the user id, builds the adapter in initView and then calls loadData,
 * which fills the adapter only once it exists. onResume calls loadData again, so the list is
 * fetched afresh from BookShelfManager each time the screen comes back to the front.
 */
package com.selbevia.code.book;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevia.code.account.SessionHelper.UserSession;
import com.selbevia.code.activity.NovelSearchActivity;
import com.selbevia.code.adapter.BookRecordAdapter;
import com.selbevia.code.base.BaseActivity;
import com.selbevia.code.book.manager.BookShelfManager;
import com.selbevia.code.entity.BookInfo;
import com.selbevia.code.util.ActivityLauncher;
import com.selbevia.code.util.EventReporter;
import com.selbevia.code.util.LogUtil;
import com.selbevia.code.util.PageTracker;
import com.selbevia.code.utils.StatusBarHelper;
import com.selbevia.rrbrowser.R;
import com.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

public class ReadRecordActivity extends BaseActivity {
    @BindView(R.id.recyclerview_readrecord)
    PullLoadMoreRecyclerView recyclerviewReadrecord;
    @BindView(R.id.text_titlebar_title)
    TextView text_titlebar_title;
    @BindView(R.id.imgbtn_titlebar_right)
    ImageView imgbtn_titlebar_right;
    @BindView(R.id.imgbtn_titlebar_left)
    ImageView imgbtn_titlebar_left;

    @BindView(R.id.lin_shelf_top)
    LinearLayout lin_shelf_top;

    @BindView(R.id.tv_shelf_mune_delet)
    TextView tv_shelf_mune_delet;

    private BookRecordAdapter adapter;
    private List<BookInfo> bookList;
    private String userId;
    private Activity activity = this;
    /**
     * Replaces the list with a fresh fetch from BookShelfManager, then clears and refills the
     * adapter, passing the user id first so the adapter has it when the rows arrive.
     */
    private void loadData(){
        LogUtil.debug("initdata");
        if (bookList!=null){
            bookList.clear();
        }
        bookList = BookShelfManager.getInstance().getReadRecords();
        // The null check skips the adapter update if this runs before initView has created the
        // adapter.
        if (adapter != null) {
            adapter.clear();
            adapter.setUserId(userId);
            adapter.setData(bookList);
        }
    }
    private void initView(){
        recyclerviewReadrecord.setLinearLayout();
        adapter = new BookRecordAdapter(activity);
        recyclerviewReadrecord.setAdapter(adapter);
        // With both refresh gestures off, the list changes only through loadData and deletAll.
        recyclerviewReadrecord.setPushRefreshEnable(false);
        recyclerviewReadrecord.setPullRefreshEnable(false);
        imgbtn_titlebar_right.setImageResource(R.drawable.ic_search_w);
        imgbtn_titlebar_right.setVisibility(View.VISIBLE);
       imgbtn_titlebar_left.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               finish();
           }
       });
        text_titlebar_title.setText("阅读记录");
        // The shared top section of the shelf layout is hidden on this screen; the delete label
        // below is relabelled for deleting everything.
        lin_shelf_top.setVisibility(View.GONE);
        tv_shelf_mune_delet.setText("全部删除");

    }
    @OnClick(R.id.imgbtn_titlebar_right)
    public void clickTitlebarRight(){
        ActivityLauncher.start(this, NovelSearchActivity.class);
    }
    @OnClick(R.id.lin_shelf_delete)
    public void deletAll(){
        // Deletes the stored records before emptying the adapter, so the next loadData also comes
        // back empty.
        BookShelfManager.getInstance().deleteAllReadRecords();
        adapter.clear();
        adapter.notifyDataSetChanged();
    }
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readrecord);
        StatusBarHelper.setup(this);
        // bind must follow setContentView because it looks up the views in the layout that call
        // just set.
        ButterKnife.bind(this);

        // Read before initView and loadData because loadData hands this id to the adapter.
        userId = UserSession.getUserId(this);
        initView();
        loadData();
        // The tracker is created with this activity and a page name and is not stored in a field.
        new PageTracker(this,"ReadRecordActivity");
        EventReporter.report(activity, "novel_read_history", 1, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because onResume follows onCreate, the first opening of the screen loads the records
        // twice, once in each method.
        if (adapter!=null){
            loadData();
        }
    }
}
