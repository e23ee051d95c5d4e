/*
 * Shows one union's details and members from the launching intent's extras and lets the viewer
 * apply to join or withdraw an application. initViews reads STATUS and wires the views. Each
 * onResume resets paging and calls bindUnionInfo, which reloads members from page 0 and picks the
 * layout: "M" shows the board without the bottom button, "A" turns the button into a cancel, and
 * any other status into an apply. Without CANENTER, a status other than "M" shows only the no-data
 * layout. Requests go through RequestManager with callbacks that receive this activity.
 */
package com.priberen.waa.live.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.priberen.waa.live.R;
import com.priberen.waa.live.adapter.MineUnionAdapter;
import com.priberen.waa.live.api.ApplyGuildRequest;
import com.priberen.waa.live.api.CancelGuildApplyRequest;
import com.priberen.waa.live.api.GuildMembersRequest;
import com.priberen.waa.live.api.MyGuildRequest;
import com.priberen.waa.live.api.RequestManager;
import com.priberen.waa.live.account.UnionInfo;
import com.priberen.waa.live.util.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MineUnionActivity extends Activity {

    private LinearLayout backButton;
    private TextView titleText,expandToggleText;
    LinearLayout manageButton;
    private LinearLayout contentLayout,noDataLayout;
    private RelativeLayout boardContainer;
    private RelativeLayout memberListLayout,memberAddingData;
    ImageView iconImage;
    private TextView nameText;
    TextView memberCountText,synopsisText,boardMessageText;
    PullToRefreshListView memberList;

    private LinearLayout departLine,bottomButtonLayout;
    Button applyButton;
    private int localUnion;
    String status,unionId;
    MineUnionAdapter memberAdapter = null;
    boolean canApply;
    private boolean boardExpanded;
    int pageIndex = 0;



    /**
     * Static, so one list is shared by every instance and outlives the activity. getMemberList
     * creates it on first access, and this class never replaces it.
     */
    static List<Map<String, Object>> sMemberList = null;
    static int sViewerPost;

    // 首次访问时创建列表
    public static List getMemberList() {
        // Returns the same list object on each call, typed as a raw List.
        if (sMemberList == null) {
            sMemberList = new ArrayList<>();
        }
        return sMemberList;
    }

    public static int getViewerPost() {
        // Returns the static sViewerPost, which holds 0 until something assigns it.
        return sViewerPost;
    }

    //发送获取公会成员列表的请求
    void loadMembers(String guildId) {
        // The loading view replaces the list only for the first page, so loading further pages
        // leaves the current members on screen. The request carries the current pageIndex.
        if(pageIndex ==0){
            setLoadingState(true);
        }
        RequestManager.getInstance().execute(new GuildMembersRequest(guildId,pageIndex), new MemberListCallback(this,this,false));
    }

    void setListBottomMargin(boolean bottom){
        // Replaces the list's layout params with fresh MATCH_PARENT ones each time. It adds a
        // bottom margin of R.dimen.margin_bottom when true and none when false; bindUnionInfo
        // passes true exactly when the bottom button stays visible.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if(bottom){
            layoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.margin_bottom));
        }else{
            layoutParams.setMargins(0, 0, 0, 0);
        }
        memberList.setLayoutParams(layoutParams);
    }

    void showConfirmDialog(final String message) {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_union_ensure);
        ((TextView)dialog.findViewById(R.id.apply_dialog_message)).setText(message);

        View ensurebutton = dialog.findViewById(R.id.dialog_ensure);
        // The ensure button dismisses through DismissDialogListener, which is given both this
        // activity and the dialog.
        ensurebutton.setOnClickListener(new DismissDialogListener(this,dialog));
        dialog.show();
    }

    private void applyToJoin(String unionId,int localId){
        // The button is disabled before the request, so repeated taps do nothing while it stays
        // disabled. UnionInfo is marked as having a union and the waiting dialog is shown before
        // the request is queued.
        applyButton.setEnabled(false);
        UnionInfo unionInfo = UnionInfo.getInstance();
        unionInfo.setHasUnion(true);
        String message = this.getString(R.string.waiting_dialog_communicating);
        UiUtils.showWaitingDialog(this, message);
        RequestManager.getInstance().execute(new ApplyGuildRequest(unionId), new ApplyToJoinCallback(this,this, unionInfo,
                localId));
    }

    void setLoadingState(boolean isLoading){
        // Shows exactly one of the member list and the loading view.
        if(isLoading){
            memberListLayout.setVisibility(View.GONE);
            memberAddingData.setVisibility(View.VISIBLE);
        }else{
            memberListLayout.setVisibility(View.VISIBLE);
            memberAddingData.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        final Intent intent = getIntent();
        // Assumes the intent carries an extras bundle. STATUS is read once here and tested later
        // by bindUnionInfo, which works because onCreate runs before onResume.
        final Bundle extras = intent.getExtras();
        status = extras.getString("STATUS");
        System.out.println("initView从UnionInfo获取的Status： "+ status);
        boardExpanded = false;
        memberAdapter = new MineUnionAdapter(this);
        UnionClickListener unionClickListener = new UnionClickListener(this);

        backButton = (LinearLayout)findViewById(R.id.mine_union_list_back);
        titleText = (TextView)findViewById(R.id.mine_union_title);
        manageButton = (LinearLayout)findViewById(R.id.mine_union_list_manage);

        iconImage = (ImageView)findViewById(R.id.Union_Icon_Mine);
        nameText = (TextView)findViewById(R.id.Union_Name);
        memberCountText = (TextView)findViewById(R.id.Union_Member);

        departLine = (LinearLayout)findViewById(R.id.mine_union_depart_line);
        contentLayout = (LinearLayout)findViewById(R.id.mine_union_content);
        noDataLayout = (LinearLayout)findViewById(R.id.mine_union_no_data);
        memberListLayout = (RelativeLayout)findViewById(R.id.mine_union_member_list);
        memberAddingData = (RelativeLayout)findViewById(R.id.mine_union_member_list_adding_data);
        boardContainer = (RelativeLayout)findViewById(R.id.mine_union_board_container);
        synopsisText = (TextView)findViewById(R.id.Union_Synopsis);
        boardMessageText = (TextView)findViewById(R.id.mine_union_board_message);
        memberList = (PullToRefreshListView)findViewById(R.id.mine_union_member);
        memberList.setOnItemClickListener(new MemberItemClickListener(this));
        memberList.setAdapter(memberAdapter);
        expandToggleText = (TextView)findViewById(R.id.union_board_message_controler);
        expandToggleText.setOnClickListener(unionClickListener);

        backButton.setOnClickListener(unionClickListener);
        manageButton.setOnClickListener(unionClickListener);

        bottomButtonLayout = (LinearLayout)findViewById(R.id.bottom_btn);
        applyButton = (Button)findViewById(R.id.union_message_apply_btn);
        applyButton.setOnClickListener(unionClickListener);
        setupPullToRefresh();
    }

    private void setupPullToRefresh() {
        ILoadingLayout loadingLayout = memberList.getLoadingLayoutProxy(false, true);
        loadingLayout.setPullLabel("上拉刷新");
        loadingLayout.setRefreshingLabel("正在载入");
        loadingLayout.setReleaseLabel("放开刷新");
        // Only the end-side labels are set because this mode allows pulling from the end alone.
        memberList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        memberList.setOnRefreshListener(new MineUnionRefreshListener(this));

    }
    private void bindUnionInfo(){

        final Intent intent = getIntent();
        final Bundle extras = intent.getExtras();
        // Each call re-reads the extras, so the union shown is the one the intent named. The
        // members request goes out before any layout branch, in every case including the no-data
        // one.
        localUnion = extras.getInt("LOCAL");
        unionId = extras.getString("ID");
        loadMembers(unionId);
        nameText.setText(extras.getString("NAME"));
        System.out.println("从UnionInfo获取的Status： "+ extras.getString("STATUS"));
        // Example: CANENTER true with STATUS "A" sets canApply false and a cancel label, adds the
        // bottom margin, and hides the divider and board. STATUS "M" instead requests the viewer's
        // own union data and hides the bottom button. In both cases the icon, count and
        // description come from the extras.
        if(extras.getBoolean("CANENTER") ) {
            if("M".equals(status)) {
                loadMyUnionList();
                bottomButtonLayout.setVisibility(View.GONE);
                setListBottomMargin(false);
            } else{
                if("A".equals(status)){
                    canApply = false;
                    applyButton.setText("取消申请");
                }else{
                    canApply =true;
                    applyButton.setText("申请入会");
                }
                titleText.setText("公会详情");
                setListBottomMargin(true);
                departLine.setVisibility(View.GONE);
                boardContainer.setVisibility(View.GONE);
            }
            UiUtils.displayAvatar(extras.getString("ICON"),iconImage, true);
            memberCountText.setText(extras.getString("NUMBER"));
            synopsisText.setText(extras.getString("DESC"));


        }else{
            // Without CANENTER, only "M" keeps the content. Any other status hides it in favour of
            // the no-data layout and leaves the header fields unset.
            if("M".equals(status)){
                loadMyUnionList();
                bottomButtonLayout.setVisibility(View.GONE);
                setListBottomMargin(false);
            }else{
                contentLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    final void ellipsizeBoard(){
        // Ellipsizes only when the board text is longer than two lines. getLineCount returns 0
        // before the text is laid out, so a call made before layout changes nothing.
        if(boardMessageText.getLineCount()>2){
            boardMessageText.setEllipsize(TextUtils.TruncateAt.END);
            expandToggleText.setVisibility(View.VISIBLE);
        }
    }

    private void loadMyUnionList(){
        RequestManager.getInstance().execute(new MyGuildRequest(), new UnionInfoCallback(this, this, false));
    }

    final void onApplyClicked(){
        // canApply is set by bindUnionInfo from STATUS, so the same button either applies or
        // cancels.
        if(canApply) {
            applyToJoin(unionId, localUnion);
        }else{
            cancelApply(unionId, localUnion);
        }
    }

    final void toggleBoard(){
        // Alternates between two and thirty visible lines and updates the toggle label to match.
        if(boardExpanded){
            boardExpanded  = false;
            boardMessageText.setMaxLines(2);
            expandToggleText.setText("展开");
        }else{
            boardExpanded = true;
            boardMessageText.setMaxLines(30);
            expandToggleText.setText("收起");
        }

    }

    public void cancelApply(final String unionId,final int localId){
        // Like applyToJoin, it disables the button and marks UnionInfo as having a union before
        // sending, but it shows no waiting dialog.
        applyButton.setEnabled(false);
        final UnionInfo unionInfo = UnionInfo.getInstance();
        unionInfo.setHasUnion(true);
        RequestManager.getInstance().execute(new CancelGuildApplyRequest(unionId), new CancelApplicationCallback(this, this, false,
                unionInfo, localId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_union);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The members load again from the first page, from which more may be pulled.
        pageIndex = 0;
        memberList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // Runs after the reset, so the reload starts at page 0 and shows the loading view.
        bindUnionInfo();
    }

}
