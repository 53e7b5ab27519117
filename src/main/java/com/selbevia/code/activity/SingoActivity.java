/*
 * Shows an info page with a title, header text, a balance and a three-column grid. onCreate binds
 * the annotated views through ButterKnife and then requests the page data with the session token;
 * SingoInfoCallback receives the response. The read button sends the user to the shelf or the
 * store through EventBus and closes the page. loadRecommendBooks requests recommended books for
 * the saved channel.
 */
package com.selbevia.code.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevia.code.account.SessionHelper.UserSession;
import com.selbevia.code.adapter.SingoAdapter;
import com.selbevia.code.base.BaseActivity;
import com.selbevia.code.book.BookPrefs;
import com.selbevia.code.book.manager.BookShelfManager;
import com.selbevia.code.http.HttpClient;
import com.selbevia.code.entity.NovelBookData;
import com.selbevia.code.entity.SingoRes;
import com.selbevia.code.util.ApiUrls;
import com.selbevia.code.util.PageTracker;
import com.selbevia.rrbrowser.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * desc:青果的信息页
 */
public class SingoActivity extends BaseActivity {

    @BindView(R.id.text_titlebar_title)
    TextView text_titlebar_title;
    @BindView(R.id.tv_singo_title)
    TextView tv_singo_title;
    @BindView(R.id.tv_singo_coins)
    TextView tv_singo_coins;
    @BindView(R.id.recycler_singo)
    RecyclerView recycler_singo;
    SingoAdapter adapter;

    private int channelIndex;   //0 为男频, 否则为女频
    /**
     * Captured as the activity itself when the instance is created.
     */
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singo);
        // Binding runs before the request so the view fields exist by the time a response fills
        // them.
        ButterKnife.bind(this);
        loadSingoData();

        new PageTracker(this, "SingoActivity");
    }

    @OnClick(R.id.imgbtn_titlebar_left)
    public void back(){
        this.finish();
    }


    /**
     * 阅读
     */
    @OnClick(R.id.iv_read_btn)
    public void read() {
        // A null or empty shelf counts as no books, so the store event is posted instead; the page
        // finishes in both cases.
        if (BookShelfManager.getInstance().getBooks() != null && BookShelfManager.getInstance().getBooks().size() > 0) {
            EventBus.getDefault().post(ApiUrls.EVENT_OPEN_SHELF);
        } else {
            EventBus.getDefault().post(ApiUrls.EVENT_OPEN_STORE);
        }
        finish();
    }


    /**
     * 绑定数据
     * @param data  数据内容
     */
    final void bindData(SingoRes.DataBean data){
        // A null bean leaves the views unchanged and sets no adapter. The grid adapter is built
        // from the context only, not from the bean.
        if (data != null) {
            text_titlebar_title.setText(data.getTitle());
            tv_singo_title.setText(data.getHeader());
            tv_singo_coins.setText(data.getBalance());

            //变成三列的
            GridLayoutManager mainLayoutManager = new GridLayoutManager(context,3);
            recycler_singo.setLayoutManager(mainLayoutManager);
            adapter = new SingoAdapter(context);
            recycler_singo.setAdapter(adapter);
        }
    }


    /**
     * 当前活动的推荐书本
     */
    void loadRecommendBooks() {
        // A stored 0, which is also the default when nothing is stored, selects "boy"; any other
        // value selects "girl".
        channelIndex = BookPrefs.getInstance().getInt("NOVELSTORE_BOY_GRIL", 0);
        String channel = channelIndex == 0 ? "boy" : "girl";

        // A raw map, because page is an Integer while the other values are strings.
        Map params = new HashMap<>();
        params.put("token", UserSession.getToken(this));
        params.put("channel", channel);
        params.put("page", 0);
        HttpClient.getInstance().sendObjectRequest("https://api.reader.example/fiction/search/recommend", params,
                NovelBookData.class, new SingoRecommendCallback(this));
    }

    /**
     * 加载青果的信息
     */
    public void loadSingoData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserSession.getToken(this));
        HttpClient.getInstance().sendRequest(ApiUrls.SINGO_INFO_URL, params, SingoRes.class, new SingoInfoCallback(this));
    }



}
