/*
 * Runs a withdrawal screen with four parts: a paged, pull-to-refresh list of past withdrawals, the
 * user's balance and WeChat profile, six preset amount boxes, and a free-form amount field.
 * onCreate wires the amount field, binds the boxes through ButterKnife, reads intent extras, sets
 * up views, then starts the user-info request and the first page request. Paging state lives in
 * pageNo and loadMode, which the refresh listener sets and loadData's callback reads. Picking a
 * box clears the field, and typing in the field unchecks the boxes. showCertDialog files identity
 * details through submitRecord, whose success calls withdraw with the same amount.
 */
package com.solnofen.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quandaren.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnofen.android.application.AppRouter;
import com.solnofen.android.entity.TxlistData;
import com.solnofen.android.entity.TxusrData;
import com.solnofen.android.entity.TxwexinData;
import com.solnofen.android.view.InfoRecordDialog;

import common.app.base.adapter.TxlistAdapter;
import app.api.ApiCallback;
import app.api.AppApi;
import app.config.UrlUtil;
import common.app.base.util.CodeCountDownTimer;
import common.app.base.util.SimpleTextWatcher;
import app.util.ToastUtils;
import app.util.ToastUtils2;
import common.app.base.util.ValidateUtils;
import app.util.Logger;
import analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

public class TxpageActivity extends BaseActivity implements View.OnClickListener {
    private static Logger logger = Logger.getLogger(TxpageActivity.class.getSimpleName());

    /**
     * Raw extras read in initIntentData and only logged there.
     */
    private String querySubset;
    private String subsetStyle;
    private String queryGoodsItem;
    /**
     * Last two characters of the goods item extra, derived in initIntentData.
     */
    private String goodsItemSuffix;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TxlistAdapter adapter;
    /**
     * Shared with the adapter, so adding to or clearing this list shows up after
     * notifyDataSetChanged without a new adapter.
     */
    private List<TxlistData.DataBean.DataListBean> dataList = new ArrayList<>();
    private String title;
    private LinearLayout buttonLayout;
    private TextView nickNameView;
    private TextView balanceView;
    private ImageView headImage;
    /**
     * Latest text of the free-form amount field, kept in step by the watcher in initEditText; an
     * empty value means the preset boxes decide the amount.
     */
    private String elseAmount;
    /**
     * Tag of the checked preset box, set by changeRadios; null until the first box is picked.
     */
    private String selectedAmount = null;

    private int pageNo = 1;
    /**
     * 0 until the first pull, so the first load from onCreate ends neither a refresh nor a
     * load-more animation.
     */
    private int loadMode = 0;
    private int modeRefresh = 1;
    private int modeLoadMore = 2;
    InfoRecordDialog dialog;
    private EditText nameEdit;
    private EditText idNumberEdit;
    private EditText phoneEdit;
    private EditText checkCodeEdit;
    TextView getCodeView;
    private TextView commitButton;
    private EditText elseEdit;
    CodeCountDownTimer countDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txpagelist);
        initEditText();
        ButterKnife.bind(this);

        initIntentData();

        initViews();
        loadUserInfo();
        loadData(pageNo);
    }


    /**
     * Requests one page of the withdrawal list; the callback uses loadMode, set by the refresh
     * listener before the call, to decide whether to replace or append.
     */
    private void loadData(int page) {
        AppApi.fetchWithdrawList(page, new ApiCallback<TxlistData.DataBean>() {
            @Override
            public void onSuccess(TxlistData.DataBean itemdata, String message) {
                // A refresh clears the list again here, so rows added in the meantime are dropped
                // before the fresh first page is added.
                if (loadMode == modeRefresh) {
                    dataList.clear();
                    refreshLayout.finishRefresh();
                }
                if (loadMode == modeLoadMore) {
                    refreshLayout.finishLoadMore();
                }
                // A null list leaves the rows as they are but still ends the animation above; with
                // rows to add, the adapter is created once, on the first page that has a list.
                if (itemdata.getDataList() != null) {
                    dataList.addAll(itemdata.getDataList());

                    if (adapter == null) {
                        adapter = new TxlistAdapter(TxpageActivity.this, dataList);
                        recyclerView.setAdapter(adapter);
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.i("feeww", "onSuccess: 失败");
                // The pull ends, and the next load more asks for the page that failed.
                if (loadMode == modeRefresh) {
                    refreshLayout.finishRefresh(false);
                }
                if (loadMode == modeLoadMore) {
                    refreshLayout.finishLoadMore(false);
                    pageNo--;
                }
            }
        });
    }

    /**
     * Hides the keyboard when a press lands outside the focused text field, then always passes the
     * event on so the tap still reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();//得到当前页面的焦点,ps:有输入框的页面焦点一般会被输入框占据
            if (isOutsideEditText(v, ev)) {//判断用户点击的是否是输入框以外的区域
                hideKeyboard(v.getWindowToken());   //收起键盘
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch point is not strictly inside
     * its window rectangle. Example: a field at left 100, top 200, 300 wide and 50 high gives
     * right 400 and bottom 250, so a touch at (400, 220) counts as outside because x is not below
     * right.
     */
    private boolean isOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {//判断得到的焦点控件是否包含EditText
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * A null window token is ignored; otherwise the keyboard is hidden with HIDE_NOT_ALWAYS.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {//得到InputMethodManager的实例
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * Both fields are set by TxpageActivity_ViewBinding when ButterKnife.bind runs; radios keeps
     * the order radio1 to radio6.
     */
    TextView tvValue;
    List<CheckBox> radios;

    /**
     * Click handler for each preset box. Clearing the field runs the watcher from initEditText,
     * which unchecks every box again and empties elseAmount, so the clicked box must be checked
     * after that step or it would end up unchecked.
     */
    void changeRadios(CheckBox checkBox) {
        uncheckAll(radios);
        // 清理掉了其他填写的内容
        elseEdit.setText("");
        // Turning focus off drops the field's focus; setting focus in touch mode back on lets a
        // later tap focus it again.
        elseEdit.setFocusable(false);
        elseEdit.setFocusableInTouchMode(true);
        checkBox.setChecked(true);
        // If the clicked box has no tag, this gives an empty string rather than null.
        selectedAmount = getCheckedTag(radios);
        tvValue.setText(selectedAmount);
    }


    public static void uncheckAll(List<CheckBox> checkBoxList) {
        for (CheckBox box : checkBoxList) {
            box.setChecked(false);
        }
    }

    /**
     * Returns the tag of the first checked box that has a tag, in list order, or an empty string
     * when none qualifies.
     */
    public static String getCheckedTag(List<CheckBox> checkBoxList) {
        String tag = "";
        for (CheckBox chb : checkBoxList) {
            if (chb.getTag() == null) {
                continue;
            }
            if (chb.isChecked()) {
                tag = chb.getTag().toString();
                break;
            }
        }
        return tag;
    }

    /**
     * Chains two requests. A bound WeChat account shows the remaining income with a 元 suffix and
     * then loads the WeChat nickname and avatar; an unbound account opens the cash web page
     * instead. Failures of either request change nothing on screen.
     */
    void loadUserInfo() {
        AppApi.fetchWithdrawInfo(new ApiCallback<TxusrData.DataBean>() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(TxusrData.DataBean info, String message) {
                if (info != null) {
                    Log.i("feeww", "onSuccess:" + info.getUser().isWxBound());
                    if (info.getUser().isWxBound()) {
                        balanceView.setText(info.getUser().getAsset().getRemainIncome() + "元");
                        AppApi.fetchWeixinUser(new ApiCallback<TxwexinData.DataBean>() {
                            @Override
                            public void onFailure(int code, String msg) {
                            }

                            @Override
                            public void onSuccess(TxwexinData.DataBean wxUser, String message) {
                                if (wxUser != null) {
                                    nickNameView.setText(wxUser.getNickname() + " 零钱");
                                    Glide.with(TxpageActivity.this).load(wxUser.getHeadimgurl())
                                            .into(headImage);
                                }
                            }
                        });
                    } else {
                        String url = UrlUtil.buildUrl("/page/assets/cash.html");
                        AppRouter.open(TxpageActivity.this, url, null);
                    }
                }
            }
        });
    }

    /**
     * Runs before ButterKnife.bind, but the watcher reads radios, which only bind sets, so no text
     * change may reach it before onCreate has bound the views.
     */
    private void initEditText() {
        elseEdit = findViewById(R.id.text_else);
        elseEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit, including the clearing done by changeRadios, unchecks every preset
                // box.
                uncheckAll(radios);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                elseAmount = elseEdit.getText().toString();
            }
        });
    }

    /**
     * The title is fixed here; the three extras are read from the launching intent.
     */
    void initIntentData() {
        Intent intent = getIntent();

        title = "提现";
        subsetStyle = intent.getStringExtra("gs_query_subset_style");
        querySubset = intent.getStringExtra("gs_query_subset");
        queryGoodsItem = intent.getStringExtra("gs_query_goodsitem");
        if (Logger.DEBUG) {
            logger.debug("mSubsetStyle:" + subsetStyle);
            logger.debug("mQuerySubset:" + querySubset);
            logger.debug("mQueryGoodsItem:" + queryGoodsItem);
        }
        // String.valueOf turns an absent extra into the four-character text "null"; substring
        // needs at least two characters to take the last two.
        String goodsItem = String.valueOf(queryGoodsItem);
        goodsItemSuffix = goodsItem.substring(goodsItem.length() - 2, goodsItem.length());
        logger.debug("mQueryGoodsItemeee:" + goodsItemSuffix);
    }

    private void initViews() {

        // Both title bar buttons are routed through onClick.
        findViewById(R.id.iv_titlebar_back).setOnClickListener(this);
        findViewById(R.id.iv_titlebar_search).setOnClickListener(this);

        refreshLayout = findViewById(R.id.tx_smart);
        recyclerView = findViewById(R.id.tx_recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        buttonLayout = findViewById(R.id.tx_btn);
        TextView tv = findViewById(R.id.tv_titlebar_text);
        TextView lianxi = findViewById(R.id.text_lianxi);
        nickNameView = findViewById(R.id.text_nickName);
        RadioGroup group = findViewById(R.id.gadiogroup);
        headImage = findViewById(R.id.img_head);
        balanceView = findViewById(R.id.text_yuer);

        tv.setText(title);

        // onLoadMore advances to the next page and appends; onRefresh clears, returns to page 1 and reloads.
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadMode = modeLoadMore;
                pageNo++;
                loadData(pageNo);
            }

            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadMode = modeRefresh;
                dataList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                pageNo = 1;
                loadData(pageNo);
            }
        });
        lianxi.setOnClickListener(v -> {
            String url = UrlUtil.buildUrl("/page/sys/callcenter.html");
            AppRouter.open(this, url, null);
        });
        // Tracks the tap, then prefers the free-form amount over a preset box. The field text must
        // parse as an int. With no field text and no box ever picked, a toast asks for an amount.
        // Example: box tag "10" and an empty field send 10 to checkRecord.
        buttonLayout.setOnClickListener(v -> {
            Tracker.onEvent(this, "tixian");
            ToastUtils2.show("edittext：" + elseAmount);
            if (!TextUtils.isEmpty(elseAmount)) {
                int amount_else = Integer.parseInt(String.valueOf(elseEdit.getText()));
                AppApi.checkRecord(amount_else, new CustomAmountCheckCallback(this, amount_else));
            } else {
                ToastUtils2.show("edittext：" + elseAmount);
                if (selectedAmount == null) {
                    Toast.makeText(TxpageActivity.this, "请选择提现金额", Toast.LENGTH_SHORT).show();
                } else {
                    if (selectedAmount != null) {
                        int amount = Integer.parseInt(selectedAmount);
                        AppApi.checkRecord(amount, new SelectedAmountCheckCallback(this, amount));
                    } else {
                        Toast.makeText(TxpageActivity.this, "请选择提现金额", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    /**
     * Binds the dialog's fields to the activity fields. Every edit in the four fields calls
     * updateSubmitButton. The code button validates the phone before requesting a code, and commit
     * passes this call's amount to submitRecord. Each call adds a fresh set of watchers to the
     * dialog's fields.
     */
    final void showCertDialog(int amount) {
        //初始化控件
        nameEdit = dialog.findViewById(R.id.ed_name);
        idNumberEdit = dialog.findViewById(R.id.ed_id_number);
        phoneEdit = dialog.findViewById(R.id.ed_phone_number);
        checkCodeEdit = dialog.findViewById(R.id.ed_check_code);
        getCodeView = dialog.findViewById(R.id.tv_get_code);
        commitButton = dialog.findViewById(R.id.tv_commit);


        nameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateSubmitButton();
            }
        });
        idNumberEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                idNumberEdit.setCursorVisible(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateSubmitButton();
            }
        });
        phoneEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                idNumberEdit.setCursorVisible(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateSubmitButton();
            }
        });
        checkCodeEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                idNumberEdit.setCursorVisible(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateSubmitButton();
            }
        });

        // An empty phone and a phone that fails isMobile each stop with their own toast before any
        // request is sent.
        getCodeView.setOnClickListener(v -> {
            if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                ToastUtils.show("请输入手机号");
                return;
            }
            String mobile = phoneEdit.getText().toString();
            boolean isPhone = ValidateUtils.isMobile(mobile);
            if (!isPhone) {
                ToastUtils.show("手机号输入有误");
                return;
            }
            AppApi.fetchMvCode(5, mobile, new SendCodeCallback(this));
        });

        commitButton.setOnClickListener(v -> {
            submitRecord(amount);
        });
    }

    /**
     * The commit button is enabled only when all four fields are non-empty; the name counts as
     * empty when it is only whitespace, while the other three count spaces as content.
     */
    private void updateSubmitButton() {
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            commitButton.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(idNumberEdit.getText().toString())) {
            commitButton.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
            commitButton.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(checkCodeEdit.getText().toString())) {
            commitButton.setEnabled(false);
            return;
        }
        commitButton.setEnabled(true);
    }

    /**
     * Checks the name, then the ID number, then the phone, and stops with a toast at the first
     * failure. The code has only the non-empty check from updateSubmitButton. A successful filing
     * dismisses the dialog and then starts the withdrawal with the same amount.
     */
    private void submitRecord(int amount) {
        String name = nameEdit.getText().toString();
        String id = idNumberEdit.getText().toString();
        String mobile = phoneEdit.getText().toString();
        String verifyCode = checkCodeEdit.getText().toString();
        boolean isNameOK = ValidateUtils.isName(name);
        if (!isNameOK) {
            ToastUtils.show("姓名输入有误");
            return;
        }

        boolean isIdCertNoOK = ValidateUtils.isIdCard(id);
        if (!isIdCertNoOK) {
            ToastUtils.show("身份证号输入有误");
            return;
        }

        boolean isPhone = ValidateUtils.isMobile(mobile);
        if (!isPhone) {
            ToastUtils.show("手机号输入有误");
            return;
        }

        AppApi.importRecord(name, id, mobile, verifyCode, new ApiCallback<String>() {

            @Override
            public void onSuccess(String t, String message) {
                dialog.dismiss();
                ToastUtils.show("信息备案成功");
                withdraw(amount);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * On success the toast shows the returned payload; on failure it shows the error message.
     */
    void withdraw(int amount) {
        AppApi.applyWithdraw(amount, new ApiCallback<String>() {
            @Override
            public void onSuccess(String t, String message) {
                ToastUtils.show(t);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Back closes this screen, and search opens the search page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_titlebar_back:
                // 返回
                finish();
                break;
            case R.id.iv_titlebar_search:
                // 跳转搜索页面
                openSearch();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转搜索页面
     */
    private void openSearch() {
        Intent intent = new Intent(context, SearchActivity.class);
        startActivity(intent);

        // Called right after startActivity so the fade animations apply to this transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Dismisses a still-visible dialog so its window does not outlive the activity, and stops the
     * countdown so it does not tick after destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }
}
