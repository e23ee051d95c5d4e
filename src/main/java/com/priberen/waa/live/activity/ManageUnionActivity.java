/*
 * Shows the union held in the UnionInfo singleton and the controls for managing it. onCreate
 * builds the views once, sharing one ManageUnionClickListener between the back and board-edit
 * buttons and attaching an applicant adapter and a member adapter to their lists. onResume refills
 * the header from UnionInfo each time the screen returns. The scroll view refreshes from both ends
 * through ManageRefreshListener. updateMemberCount keeps the shown count and UnionInfo's stored
 * count in step, and several fields are package-private so helpers in this package can reach them.
 */
package com.priberen.waa.live.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.priberen.waa.live.R;
import com.priberen.waa.live.adapter.UnionMemberAdapter;
import com.priberen.waa.live.account.UnionInfo;
import com.priberen.waa.live.util.UiUtils;

/**
 * 公会管理界面
 */
public class ManageUnionActivity extends Activity{

    private LinearLayout manageBackButton;
    private ImageView unionIconImage;
    private TextView unionNameText,unionSynopsisText,unionBoardText,unionMemberCountText,boardEditButton;
    private LinearLayout pullView,memberContent;
    LinearLayout applicantContent;
    private ListView applicantList,memberList;
    ImageView applicantLine;
    private PullToRefreshScrollView contentScroll;
    private RelativeLayout addingDataView;

    ApplicantAdapter applicantAdapter;
    UnionMemberAdapter memberAdapter;

    int pageIndex = 0;

    private void initViews() {

        applicantAdapter = new ApplicantAdapter(this,this);
        ManageUnionClickListener clickListener = new ManageUnionClickListener(this);

        manageBackButton = (LinearLayout)findViewById(R.id.union_manage_back);
        manageBackButton.setOnClickListener(clickListener);

        unionIconImage = (ImageView)findViewById(R.id.Union_Icon_Manage);
        unionNameText = (TextView)findViewById(R.id.Union_Name);
        unionSynopsisText = (TextView)findViewById(R.id.Union_Synopsis);
        unionBoardText = (TextView)findViewById(R.id.union_manage_board);
        unionMemberCountText = (TextView)findViewById(R.id.Union_Manage_Member);
        boardEditButton = (TextView)findViewById(R.id.union_manage_board_edit_btn);
        boardEditButton.setOnClickListener(clickListener);

        contentScroll = (PullToRefreshScrollView)findViewById(R.id.union_manage_list_content);
        addingDataView = (RelativeLayout)findViewById(R.id.union_manage_list_adding_data);
        pullView = (LinearLayout)findViewById(R.id.union_manage_pull_view);
        applicantContent = (LinearLayout)findViewById(R.id.union_manage_applicant_content);
        memberContent = (LinearLayout)findViewById(R.id.union_manage_member_content);
        applicantLine = (ImageView)findViewById(R.id.union_manage_applicant_line);
        applicantList = (ListView)findViewById(R.id.union_manage_applicant_list);
        // Called only after contentScroll has been found, because it configures that view.
        setupPullToRefresh();
        applicantList.setAdapter(applicantAdapter);

        memberList = (ListView)findViewById(R.id.union_manage_member_list);
        memberAdapter = new UnionMemberAdapter(this);
        // The member adapter receives its container, pull view, count text, scroll view and
        // loading view before it is attached to memberList.
        memberAdapter.setup(memberContent,pullView,unionMemberCountText, contentScroll,addingDataView);
        memberList.setAdapter(memberAdapter);
    }

    /**
     * Reads the stored count, adds one only when memberChange is exactly "Y", then writes the
     * result to both the text view and UnionInfo. Example: a stored "12" with "Y" gives "13",
     * while any other value rewrites "12" unchanged. The stored number must parse as an int, and
     * memberChange must not be null.
     */
    final void updateMemberCount(String memberChange){
        int memberCount = Integer.parseInt(UnionInfo.getInstance().getUnionNumber());
        if(memberChange.equals("Y")){
            memberCount++;
        }
        String memberCountString = ""+ memberCount;
        unionMemberCountText.setText(memberCountString);
        UnionInfo.getInstance().setUnionNumber(memberCountString);
    }

    private void setupPullToRefresh() {
        // The proxy (false, true) covers only the end-side loading layout, so these labels apply
        // to pulling up. The start side, which Mode.BOTH also enables, keeps the library's default
        // labels.
        ILoadingLayout loadingLayout = contentScroll.getLoadingLayoutProxy(false, true);
        loadingLayout.setPullLabel("上拉刷新");
        loadingLayout.setRefreshingLabel("正在载入");
        loadingLayout.setReleaseLabel("放开刷新");
        contentScroll.setMode(PullToRefreshBase.Mode.BOTH);
        contentScroll.setOnRefreshListener(new ManageRefreshListener(this));
    }

    /**
     * Reads every header field from UnionInfo at call time. Because onResume calls it, changes
     * made to UnionInfo on other screens show on return.
     */
    private void refreshUnionInfo(){
        UiUtils.displayAvatar(UnionInfo.getInstance().getUnionIcon(),unionIconImage,true);
        unionNameText.setText(UnionInfo.getInstance().getUnionName());
        unionSynopsisText.setText(UnionInfo.getInstance().getUnionDesc());
        unionBoardText.setText(UnionInfo.getInstance().getUnionNotice());
        unionMemberCountText.setText(UnionInfo.getInstance().getUnionNumber());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_union);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUnionInfo();
    }

}
