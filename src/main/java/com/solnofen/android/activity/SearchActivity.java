/*
 * Runs a search screen that moves between three panels: hot words and history, a live suggestion
 * list while typing, and a results fragment topped by a strip of related words. Text changes in
 * the input drive the state: typing requests suggestions for the exact text, clearing returns to
 * the hot panel, and a word set by a tap raises skipNextSuggest so that the change runs doSearch
 * instead. doSearch records the word in history, refreshes the related strip and hands the source
 * number and word to the result fragment. The source number is set both by the tab strip and by
 * the chip row, and each handler returns early when the picked source equals the current one. The
 * flags switchingTab and fromIntent suppress the searches that selecting a tab would otherwise
 * start.
 */
package com.solnofen.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.http.RequestParams;

import app.api.ApiCallback;
import app.api.AppApi;
import app.api.HttpRequest;
import app.storage.HotWordHistory;
import app.storage.KeywordStore;
import app.storage.SettingsStore;
import app.config.UrlUtil;

import app.util.DensityUtils;
import app.util.Logger;
import common.UrlParamParser;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.quandaren.android.R;
import com.solnofen.android.application.AppRouter;
import com.solnofen.android.entity.CandData;
import com.solnofen.android.entity.EmptyData;
import com.solnofen.android.entity.HotBean;
import com.solnofen.android.entity.HotWordItem;
import com.solnofen.android.entity.PageItem;
import com.solnofen.android.fragment.SearchFragment;
import com.solnofen.android.view.HotKeyGridView;
import com.yjoy800.widget.wraplayout.FlowLayout;
import com.yjoy800.widget.wraplayout.TagAdapter;
import com.yjoy800.widget.wraplayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private static Logger LOG = Logger.getLogger(SearchActivity.class.getSimpleName());

    // 标记界面的三种状态, 默认(历史搜索）, 联想模式, 结果模式
    private final static int SEARCH = 0x0;
    /**
     * SUGGEST shows only the candidate list, and RESULT shows the fragment container and related
     * strip, as laid out in updateViewState.
     */
    private final static int SUGGEST = 0x1;
    private final static int RESULT = 0x2;
    /**
     * Holds only SEARCH, SUGGEST or RESULT.
     */
    private int searchState = SEARCH;

    // 联想词列表
    private List<String> relatedWords = new ArrayList<>();
    // 当重新搜索时, 跳过TextWatcher, 不用再搜索
    private boolean skipNextSuggest = false;
    // 搜索源
    private int sourceType = 1;
    // 搜索源名称
    private String[] sourceNames = new String[]{"淘宝", "京东", "拼多多", "唯品会"};
    // 是否正在由代码切换Tab
    private boolean switchingTab = false;
    // 是否由外界Intent启动的
    private boolean fromIntent = false;
    // 热词
    private String hotText;
    // 当前搜索的关键词
    private String currentWord;

    // 状态修改View
    private View fragmentContainer; // 内容容器的View
    /**
     * Visible only in the RESULT state, alongside the result fragment.
     */
    private View relatedPanel; // 联想词面板
    /**
     * Visible only in the SEARCH state.
     */
    private View hotContainer; // 热搜, 记录面板
    /**
     * Visible only in the SUGGEST state.
     */
    private View candContainer; // 候选词面板

    /**
     * Its text changes drive the state machine through the watcher set in initViews, and the
     * setText calls made by this class fire that watcher too.
     */
    private EditText searchInput; //搜索内容
    // 输入内容清空
    private ImageView cleanInputView;
    // 执行搜索
    private TextView doneView;
    // 搜索源Tab
    private TabLayout sourceTabs;
    /**
     * Its image follows the current source and is set both from the tab strip and from the chip
     * row.
     */
    private ImageView sourceIcon;
    /**
     * The five chips form a second source picker; this one maps to the same source number as
     * tbSourceView and highlights that chip.
     */
    private TextView allSourceView;
    private TextView tbSourceView;
    private TextView pddSourceView;
    private TextView jdSourceView;
    private TextView wphSourceView;
    // 热词历史
    private HotWordHistory historyStore;
    // 清空历史
    private TextView cleanHistoryView;
    private TextView guideView;

    // 结果页面Fragment
    private ResultFragment resultFragment;

    /**
     * Both tag layouts use HotWordTagAdapter, so one click listener class serves them by reading
     * the item back from whichever adapter is attached.
     */
    private TagFlowLayout hotTagLayout;
    private TagFlowLayout historyTagLayout;
    /**
     * Backed by candidateWords, which applyCandidates clears and refills in place so the adapter
     * keeps seeing the same list.
     */
    private ListView candList;
    private List<String> candidateWords;
    private CandidateAdapter candAdapter;

    /**
     * Horizontal list over relatedWords; that list is mutated in place and never reassigned,
     * because RelatedAdapter holds the same reference.
     */
    private RecyclerView relatedList;
    private RelatedAdapter relatedAdapter;

    /**
     * Filled by loadHotPics once the picture list arrives; it stays empty if that request fails.
     */
    private HotKeyGridView hotPicGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Intent intent = getIntent();
        hotText = intent.getStringExtra("hot_text");
        // initViews must run first, because every later step uses views it looks up; it also puts
        // the hot_text extra in the input before the text watcher is attached, so that text starts
        // no suggestion request.
        initViews();
        loadHotPics();
        setupRelatedList();
        loadHotWords();
        loadHistory();
        // Added before any search can run, since doSearch and the back-key handler both read
        // resultFragment.
        addResultFragment();
        // Applies the initial SEARCH state, which shows only the hot container.
        updateViewState();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * 点击返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only while results are visible, and the key still goes to the superclass
        // afterwards.
        boolean show = (fragmentContainer.getVisibility() == View.VISIBLE);
        if (keyCode == KeyEvent.KEYCODE_BACK && show) {
            // switchingTab keeps onTabSelected from starting a search, so the source returns to
            // the first tab's number without a new request.
            switchingTab = true;
            sourceTabs.getTabAt(0).select();
            // Also clears filters in the result fragment, leaving it ready for the next search.
            resultFragment.resetFilters();
            switchingTab = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadHotPics() {
        // The reply's picture list goes to the grid; a failure leaves the grid as it was.
        AppApi.fetchHotKeywordsNew(new ApiCallback<HotBean>() {
            @Override
            public void onSuccess(HotBean data, String msg) {
                List<HotBean.PicBean> picList = data.getPic();
                showHotPics(picList);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Focus is taken here, after onCreate has inflated the views and applied the initial
        // state.
        searchInput.requestFocus();
        // 初次启动, 显示外部传递过来的内容
        Intent intent = getIntent();
        if (intent != null) {
            // 8 is the fallback when the tab extra is absent, and a search word without a tab
            // index starts no search.
            int tabIndex = intent.getIntExtra("extra_tab_index", 8);
            String searchWord = intent.getStringExtra("extra_search_word");
            if (!TextUtils.isEmpty(searchWord) && tabIndex != 8) {
                // fromIntent keeps setSearchWord from raising skipNextSuggest and stops the tab
                // listener from searching, so only the explicit doSearch below runs the search.
                // Traced: the text change enters SUGGEST and requests suggestions, selecting the
                // tab updates only the source and icon, and doSearch then switches to RESULT with
                // hotText already cleared by the watcher.
                fromIntent = true;
                setSearchWord(searchWord);
                sourceTabs.getTabAt(tabIndex).select();
                doSearch();
                fromIntent = false;
            }
        }
    }

    /**
     * 设置联想词RecyclerView适配器
     */
    private void setupRelatedList() {
        // Related-word chips are TextViews, so a tap reuses their text as the search word;
        // setSearchWord raises skipNextSuggest, and the resulting text change runs doSearch.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof TextView) {
                    String word = ((TextView) v).getText().toString();
                    if (Logger.DEBUG) {
                        LOG.info("choice word: " + word);
                    }
                    setSearchWord(word);
                }
            }
        };
        // The adapter keeps a reference to relatedWords itself, so later clear and addAll calls on
        // that field show up after notifyDataSetChanged.
        relatedAdapter = new RelatedAdapter(relatedWords, listener);
        relatedList.setAdapter(relatedAdapter);
    }

    /**
     * Handles suggestion replies requested by fillRelatedWords: the parsed words replace the
     * related list, and when the reply parses to nothing, the stored hot keywords fill it instead.
     */
    private void applyRelatedWords(String data) {
        List<String> items = parseSuggestJson(data);
        relatedWords.clear();
        relatedWords.addAll(items);
        if (relatedWords.isEmpty()) {
            List<HotWordItem> hotItems = KeywordStore.loadHotKeywords(context);
            if (hotItems != null) {
                for (HotWordItem hw : hotItems) {
                    relatedWords.add(hw.getKw());
                }
            }
        }
        relatedAdapter.notifyDataSetChanged();
    }

    /**
     * 联想词为空时用热词填充, 并请求该词的联想词; 然后刷新联想词列表
     */
    private void fillRelatedWords(String word) {
        // Refills only when the list is empty. Starting from a hot tag, for example, the list was
        // cleared in SEARCH, so stored hot keywords show first and the suggestion reply later
        // replaces them through applyRelatedWords. Tapping a related chip in RESULT finds the list
        // filled and sends no request.
        if (relatedWords.isEmpty()) {
            List<HotWordItem> hotItems = KeywordStore.loadHotKeywords(context);
            if (hotItems != null) {
                for (HotWordItem hw : hotItems) {
                    relatedWords.add(hw.getKw());
                }
            }
            requestSuggest(word, true);
        }
        // Called even when nothing was added, because currentWord may have changed and
        // RelatedAdapter colors the matching chip.
        relatedAdapter.notifyDataSetChanged();
    }

    /**
     * 打开领券教程
     */
    private void openGuide() {
        // Returns quietly when no static pages are stored or the guide address is empty.
        PageItem pageItem = SettingsStore.getStaticPages(context);
        if (pageItem == null) {
            return;
        }
        String pageUrl = pageItem.getCouponguide();
        if (!TextUtils.isEmpty(pageUrl)) {
            String url = UrlUtil.buildUrl(pageUrl);
            AppRouter.open(this, url, null);
        }
    }

    /**
     * 收到系统返回按键
     */
    @Override
    public void onBackPressed() {
        // Back steps down one level first: from results or suggestions it returns to the hot
        // panel, which also clears relatedWords, and only from that panel does it save history and
        // close.
        if (searchState != SEARCH) {
            searchState = SEARCH;
            updateViewState();
        } else {
            historyStore.save();
            super.onBackPressed();
            // Replaces the default exit animation with a fade.
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    /**
     * 初始化View
     */
    private void initViews() {

        hotPicGrid = findViewById(R.id.search_grid_view);

        // 初始化搜索源Tab
        sourceTabs = findViewById(R.id.search_tablayout);
        initTabs();

        historyStore = new HotWordHistory(context);

        sourceIcon = findViewById(R.id.iv_search_source);
        allSourceView = findViewById(R.id.tv_search_source_all);
        tbSourceView = findViewById(R.id.tv_search_source_tb);
        pddSourceView = findViewById(R.id.tv_search_source_pdd);
        jdSourceView = findViewById(R.id.tv_search_source_jd);
        wphSourceView = findViewById(R.id.tv_search_source_wph);

        allSourceView.setOnClickListener(this);
        tbSourceView.setOnClickListener(this);
        pddSourceView.setOnClickListener(this);
        jdSourceView.setOnClickListener(this);
        wphSourceView.setOnClickListener(this);
        // tbSourceView starts highlighted, matching the initial source number 1.
        tbSourceView.setBackgroundResource(R.drawable.shape_search_frame_red);
        tbSourceView.setTextColor(ContextCompat.getColor(context, R.color.red));

        relatedPanel = findViewById(R.id.search_relatedcontainer_panel);
        relatedList = findViewById(R.id.rv_search_related);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Related words scroll sideways in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        relatedList.setLayoutManager(layoutManager);

        hotContainer = findViewById(R.id.search_hotcontainer_panel);
        hotTagLayout = findViewById(R.id.search_hot_panel);
        historyContainer = findViewById(R.id.search_history_container);
        historyTagLayout = findViewById(R.id.search_history_panel);

        cleanHistoryView = findViewById(R.id.tv_search_clean_history);
        cleanHistoryView.setOnClickListener(this);
        guideView = findViewById(R.id.tv_search_guide);
        guideView.setOnClickListener(this);

        candContainer = findViewById(R.id.search_candcontainer_panel);
        candList = findViewById(R.id.listview_search_cand);
        candidateWords = new ArrayList<>();
        candAdapter = new CandidateAdapter(candidateWords);
        candList.setAdapter(candAdapter);
        candList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCandidateClicked(position);
            }
        });

        fragmentContainer = findViewById(R.id.fragmentcontainer);

        searchInput = findViewById(R.id.et_search_input);
        cleanInputView = findViewById(R.id.iv_search_clean_input);
        doneView = findViewById(R.id.tv_search_done);

        cleanInputView.setOnClickListener(this);
        doneView.setOnClickListener(this);
        // Set before the watcher below exists, so this text starts no suggestion; hotText stays
        // set, and doSearch uses it until the text is edited.
        searchInput.setText(hotText);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String word = s.toString();
                // Any edit drops the launch hot word, so doSearch reads the input from then on.
                hotText = null;
                onSearchTextChanged(word);
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions get default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 初始化搜索源Tab
     */
    private void initTabs() {
        // Clearing tabs and listeners first keeps a repeated call from stacking duplicate tabs or
        // listeners.
        sourceTabs.removeAllTabs();
        sourceTabs.clearOnTabSelectedListeners();
        for (int i = 0; i < sourceNames.length; i++) {
            String name = sourceNames[i];
            TabLayout.Tab tab = sourceTabs.newTab();
            tab.setText(name);
            tab.setTag(i);
            sourceTabs.addTab(tab);
        }
        // The listener is attached only after all tabs are added, so the automatic selection of
        // the first added tab does not reach it.
        sourceTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            /**
             * Tab切换改变搜索源
             */
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                int source;
                int iconId;
                // Tab positions follow the sourceNames order and map to source numbers 0→1, 1→3,
                // 2→2 and 3→7; any other position falls back to 1.
                if (position == 0) {
                    source = 1;
                    iconId = R.drawable.ic_shop_tb_large;
                } else if (position == 1) {
                    source = 3;
                    iconId = R.drawable.ic_shop_jd_large;
                } else if (position == 2) {
                    source = 2;
                    iconId = R.drawable.ic_shop_pdd_large;
                } else if (position == 3) {
                    source = 7;
                    iconId = R.drawable.wph;
                } else { // 默认为淘宝
                    source = 1;
                    iconId = R.drawable.ic_shop_tb_large;
                }
                // Reselecting the current source stops here, as does a tab whose number the chip
                // row already set, leaving the icon as it is.
                if (source == sourceType) {
                    // 相同不再切换
                    return;
                }
                sourceType = source;
                sourceIcon.setImageResource(iconId);
                // Searches only for a user's tab switch; code that selects tabs raises
                // switchingTab or fromIntent to skip or defer the search.
                if (!switchingTab && !fromIntent) {
                    doSearch();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 点击事件, 包括清空内容, 搜索, 清空历史, 领券教程, 切换搜索源
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_search_clean_input:
                clearInput();
                break;
            case R.id.tv_search_done:
                doSearch();
                break;
            // Redraws from the store right after clearing, so loadHistory hides the history
            // container when nothing is left.
            case R.id.tv_search_clean_history:
                historyStore.clear();
                loadHistory();
                break;
            case R.id.tv_search_guide:
                openGuide();
                break;
            case R.id.tv_search_source_tb:
            case R.id.tv_search_source_pdd:
            case R.id.tv_search_source_jd:
            case R.id.tv_search_source_wph:
            // All five chips share selectSource, which maps the view id to a source number.
            case R.id.tv_search_source_all:
                selectSource(v.getId());
                break;
        }
    }

    /**
     * 输入框内容进行搜索, 进入搜索Fragment, 并记录历史, 填充联想词, 填充搜索框
     */
    private void doSearch() {
        String word;
        // The hot_text extra is searched while the input still holds it; a text change drops it.
        if (!TextUtils.isEmpty(hotText)) {
            word = hotText;
        } else {
            // Typed text is trimmed, so input made only of spaces counts as empty and starts
            // nothing.
            word = searchInput.getText().toString().trim();
        }
        if (TextUtils.isEmpty(word)) {
            return;
        }
        // currentWord decides which related chip RelatedAdapter highlights.
        currentWord = word;
        // 指针移到文字最后
        searchInput.setSelection(word.length());
        // 清除内容的焦点
        searchInput.clearFocus();
        // 隐藏键盘
        DensityUtils.hideKeyboard(context, searchInput);

        // RESULT shows the fragment and the related strip and hides the hot and candidate panels.
        searchState = RESULT;
        updateViewState();

        // loadHistory runs right after the add, so the tags are rebuilt from the updated store.
        historyStore.add(word);
        // 更新历史记录
        loadHistory();
        // 更新联想词
        fillRelatedWords(word);
        // 新搜索
        resultFragment.search(sourceType, word);
    }

    /**
     * 修改状态相关UI, 不包括候选词
     */
    private void updateViewState() {
        // Each state shows a fixed set of panels: RESULT the fragment and related strip, SUGGEST
        // only the candidate list, and SEARCH only the hot container; any other value falls to the
        // SEARCH layout.
        if (searchState == RESULT) {
            fragmentContainer.setVisibility(View.VISIBLE);
            relatedPanel.setVisibility(View.VISIBLE);
            // 隐藏, 更多的热词区域和历史记录
            hotContainer.setVisibility(View.GONE);
            candContainer.setVisibility(View.GONE);
        } else if (searchState == SUGGEST) {
            fragmentContainer.setVisibility(View.GONE);
            relatedPanel.setVisibility(View.GONE);
            hotContainer.setVisibility(View.GONE);
            candContainer.setVisibility(View.VISIBLE);
        } else {
            fragmentContainer.setVisibility(View.GONE);
            relatedPanel.setVisibility(View.GONE);
            hotContainer.setVisibility(View.VISIBLE);
            candContainer.setVisibility(View.GONE);
        }
        // Leaving for the hot panel drops the related words without notifying the adapter; the
        // strip is hidden then, and the next fillRelatedWords finds an empty list and refills it.
        if (searchState == SEARCH) {
            relatedWords.clear();
        }
    }

    /**
     * 清空搜索内容
     */
    private void clearInput() {
        // The resulting empty text reaches onSearchTextChanged and moves the screen back to the
        // SEARCH state.
        searchInput.setText("");
    }

    /**
     * 搜索文本改变
     * 1. 当输如字符后, 联想开始, 并去掉搜索模块的显示
     * 2. 当删除所有字符后, 取消联想, 并显示搜索模块
     */
    private void onSearchTextChanged(String s) {
        // A word set by a tap arrives with the flag raised, and the flag is lowered before
        // doSearch so later edits suggest again. For example, tapping candidate "abc" raises the
        // flag, setText("abc") lands here, and the search runs without a suggestion request.
        if (skipNextSuggest) {
            skipNextSuggest = false;
            toggleSuggest(true);
            doSearch();
        } else {
            // Empty text returns to the hot panel; anything else, even spaces, enters SUGGEST and
            // asks for suggestions for the untrimmed text.
            if (TextUtils.isEmpty(s)) {
                searchState = SEARCH;
                updateViewState();
                toggleSuggest(false);
            } else {
                searchState = SUGGEST;
                updateViewState();
                toggleSuggest(true);
                requestSuggest(s, false);
            }
        }
    }

    private void toggleSuggest(boolean show) {
    }

    /**
     * 请求联想词
     *
     * @param word        关键词
     * @param onlyGetWord 仅接受关键词
     */
    private void requestSuggest(String word, boolean onlyGetWord) {
        String url = "https://suggest.taobao.com/sug";
        HttpRequest api = new HttpRequest(url);
        RequestParams params = api.getParams();
        params.put("code", "utf-8");
        params.put("area", "wireless");
        params.put("callback", "jsonp8");
        params.put("q", word);
        // onlyGetWord picks the consumer of the reply: true feeds the related strip through
        // SuggestWordCallback, false feeds the candidate list through SuggestCallback.
        if (onlyGetWord) {
            api.execute(new SuggestWordCallback(word));
        } else {
            api.execute(new SuggestCallback(word));
        }
    }

    /**
     * Replies can arrive after more typing, so a reply whose source word no longer equals the
     * input text is dropped and only suggestions for the current text show. The comparison uses
     * untrimmed text.
     */
    private void applyCandidates(String srcWord, String data) {
        String currentText = searchInput.getText().toString();
        if (!srcWord.equals(currentText)) {
            return;
        }
        List<String> items = parseSuggestJson(data);
        candidateWords.clear();
        candidateWords.addAll(items);
        candAdapter.notifyDataSetChanged();
        // The same words also become the related list, so a search started from this state finds
        // it filled and fillRelatedWords skips its own request; the strip redraws when that method
        // notifies.
        relatedWords.clear();
        relatedWords.addAll(items);
    }

    /**
     * Returns an empty list for empty data or a reply without a brace pair, and never null.
     */
    private List<String> parseSuggestJson(String data) {
        List<String> items = new ArrayList<>();
        if (TextUtils.isEmpty(data)) {
            return items;
        }
        // The suggest request asks for a JSONP reply (callback jsonp8), so the object is cut out
        // between the first '{' and the last '}'.
        int start = data.indexOf('{');
        // end < start also covers a '}' that appears only before the first '{'.
        int end = data.lastIndexOf('}');
        // 返回内容中没有JSON对象
        if (start < 0 || end < start) {
            return items;
        }
        String jsonData = data.substring(start, end + 1);
        if (Logger.DEBUG) {
            LOG.debug("json data:" + jsonData);
        }
        CandData candData = JSON.parseObject(jsonData, CandData.class);
        List<List<String>> results = candData.getResult();
        // Each inner result list contributes its first element as the word, so results [["a",
        // "x"], ["b", "y"]] give [a, b].
        for (List<String> list : results) {
            String word = list.get(0);
            items.add(word);
        }
        return items;
    }

    /**
     * 点击联想词
     */
    private void onCandidateClicked(int position) {
        // Guards against a position that no longer fits after the list was refilled.
        if (position < 0 || position >= candidateWords.size()) {
            return;
        }
        String word = candidateWords.get(position);
        // Raised before setText so the watcher runs doSearch instead of another suggestion round.
        skipNextSuggest = true;
        searchInput.setText(word);
    }

    /**
     * 初始化热词
     */
    private void loadHotWords() {
        // Stored hot keywords show at once; only when none are stored is a fetch made, after which
        // the store is read again and its contents shown.
        List<HotWordItem> hotItems = KeywordStore.loadHotKeywords(context);
        if (hotItems == null || hotItems.size() == 0) {
            ApiCallback<EmptyData> callback = new ApiCallback<EmptyData>() {
                @Override
                public void onSuccess(EmptyData data, String msg) {
                    List<HotWordItem> hotItems = KeywordStore.loadHotKeywords(context);
                    showHotWords(hotItems);
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            };
            AppApi.fetchHotKeywords(callback);
        } else {
            showHotWords(hotItems);
        }
    }

    private void showHotPics(List<HotBean.PicBean> picList) {
        // A new adapter is built per reply, so the grid shows exactly the given list.
        SearchActivity.PicGridAdapter hotPicAdapter = new SearchActivity.PicGridAdapter(picList);
        hotPicGrid.setAdapter(hotPicAdapter);
    }


    /**
     * 显示热词
     */
    private void showHotWords(List<HotWordItem> hotItems) {
        // An empty or absent list leaves the current tags in place.
        if (hotItems == null || hotItems.size() == 0) {
            return;
        }
        HotWordTagAdapter adapter = new HotWordTagAdapter(hotItems);
        hotTagLayout.setAdapter(adapter);
        hotTagLayout.setOnTagClickListener(new HotWordTagClickListener());

    }

    /**
     * Assigned in initViews, and loadHistory hides it when the store has no items.
     */
    private View historyContainer;

    /**
     * 加载搜索历史
     */
    private void loadHistory() {
        // Rebuilt with a new adapter on each call, both after a search and after clearing.
        List<HotWordItem> items = historyStore.getItems();
        HotWordTagAdapter adapter = new HotWordTagAdapter(items);
        historyTagLayout.setAdapter(adapter);
        historyTagLayout.setOnTagClickListener(new HotWordTagClickListener());

        if (items.isEmpty()) {
            historyContainer.setVisibility(View.GONE);
        } else {
            historyContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 选择热搜进行搜索, 跳过联想模式, 直接切换到搜索模式
     */
    private void setSearchWord(String word) {
        // While a launch intent is handled the flag stays down, so the text change takes the
        // suggestion path and the caller runs doSearch itself.
        if (!fromIntent) {
            skipNextSuggest = true;
        }
        searchInput.setText(word);
    }

    /**
     * 切换搜索源
     */
    private void selectSource(int viewId) {
    	// Maps the chip id to a source number, the chip to highlight and an icon; the all chip and
    	// any other id map like tbSourceView, with source 1.
    	int source;
    	TextView view;
    	int iconId;

        if (viewId == R.id.tv_search_source_tb) {
            source = 1;
            view = tbSourceView;
            iconId = R.drawable.ic_shop_tb_large;
        } else if (viewId == R.id.tv_search_source_pdd) {
            source = 2;
            view = pddSourceView;
            iconId = R.drawable.ic_shop_pdd_large;
        } else if (viewId == R.id.tv_search_source_jd) {
            source = 3;
            view = jdSourceView;
            iconId = R.drawable.ic_shop_jd_large;
        } else if (viewId == R.id.tv_search_source_wph) {
            source = 7;
            view = wphSourceView;
            iconId = R.drawable.wph;
        } else {
            source = 1;
            view = tbSourceView;
            iconId = R.drawable.ic_shop_tb_large;
        }

        // Tapping the chip of the current source does nothing; with source 1 active, tapping the
        // pdd chip sets 2 and searches, and tapping it again returns here.
        if (source == sourceType) {
            return;
        } else {
            sourceType = source;
        }

        // Every chip is reset to gray before the chosen one is highlighted, so exactly one chip
        // has the red frame after a change.
        allSourceView.setBackgroundResource(R.drawable.shape_search_bgcorner_gray);
        tbSourceView.setBackgroundResource(R.drawable.shape_search_bgcorner_gray);
        pddSourceView.setBackgroundResource(R.drawable.shape_search_bgcorner_gray);
        jdSourceView.setBackgroundResource(R.drawable.shape_search_bgcorner_gray);
        wphSourceView.setBackgroundResource(R.drawable.shape_search_bgcorner_gray);

        allSourceView.setTextColor(ContextCompat.getColor(context, R.color.txt_tag));
        tbSourceView.setTextColor(ContextCompat.getColor(context, R.color.txt_tag));
        pddSourceView.setTextColor(ContextCompat.getColor(context, R.color.txt_tag));
        jdSourceView.setTextColor(ContextCompat.getColor(context, R.color.txt_tag));
        wphSourceView.setTextColor(ContextCompat.getColor(context, R.color.txt_tag));

        view.setBackgroundResource(R.drawable.shape_search_frame_red);
        view.setTextColor(ContextCompat.getColor(context, R.color.red));
        sourceIcon.setImageResource(iconId);

        // Searches with the new source; doSearch returns early when there is no word.
        doSearch();
    }

    /**
     * 添加ResultFragment用来显示商品列表
     */
    private void addResultFragment() {
        // The fragment starts with an empty query, and searches reach it later through
        // resultFragment.search.
        Bundle args = new Bundle();
        args.putString("gs_query_goodsitem", "");
        args.putBoolean("gs_show_rebate", false);
        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(args);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragmentcontainer, fragment);
        // commit schedules the transaction, and the reference is kept directly so callers need not
        // look the fragment up.
        transaction.commit();
        resultFragment = fragment;
    }

    /**
     * 继承自SearchFragment, 用来显示搜索的结果
     */
    public static class ResultFragment extends SearchFragment {

    }

    /**
     * 热词标签的点击事件
     */
    class HotWordTagClickListener implements TagFlowLayout.OnTagClickListener {

        @Override
        public void onTagClick(View view, int position, FlowLayout parent) {
            // Reads the item from whichever adapter the tapped layout holds, so the same listener
            // serves hot tags and history tags; items without a keyword are ignored.
            if (parent instanceof TagFlowLayout) {
                TagFlowLayout appTags = (TagFlowLayout) parent;
                TagAdapter adapter = appTags.getAdapter();
                if (adapter instanceof HotWordTagAdapter) {
                    HotWordTagAdapter tagAdapter = (HotWordTagAdapter) adapter;
                    HotWordItem item = tagAdapter.getItem(position);
                    if (item != null && item.getKw() != null) {
                        setSearchWord(item.getKw());
                    }
                }
            }
        }
    }

    /**
     * 热词标签的适配器
     */
    class HotWordTagAdapter extends TagAdapter<HotWordItem> {

        public HotWordTagAdapter(List<HotWordItem> data) {
            super(data);
        }

        @Override
        public View getView(FlowLayout parent, int position, HotWordItem item) {
            // Inflated fresh for every tag without a parent; stressed items get red text and the
            // others get the tag color.
            View view = LayoutInflater.from(context).inflate(R.layout.search_hotword_item, null);
            TextView tv = view.findViewById(R.id.tv_text);
            if (item.isStress()) {
                tv.setTextColor(ContextCompat.getColor(context, R.color.red));
            } else {
                tv.setTextColor(ContextCompat.getColor(context, R.color.txt_tag));
            }
            tv.setText(item.getKw());
            return view;
        }
    }

    /**
     * 联想搜索的ListView适配器
     */
    class CandidateAdapter extends BaseAdapter {

        /**
         * The same list object as candidateWords, so refills in applyCandidates appear after
         * notifyDataSetChanged.
         */
        private List<String> words;

        public CandidateAdapter(List<String> data) {
            words = data;
        }

        @Override
        public int getCount() {
            return this.words.size();
        }

        @Override
        public Object getItem(int position) {
            return words.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled rows are reused, and the item layout's root is cast straight to
                // TextView.
                convertView = LayoutInflater.from(context).inflate(R.layout.search_cand_item, null);
            }
            TextView tv = (TextView) convertView;
            tv.setText(words.get(position));
            return convertView;
        }
    }

    /**
     * 关键词联想请求回调
     */
    class SuggestCallback implements ApiCallback<String> {

        /**
         * The word the request was made for, compared later against the current input so stale
         * replies are discarded.
         */
        private String keyword;

        public SuggestCallback(String word) {
            keyword = word;
        }

        @Override
        public void onFailure(int code, String msg) {

        }

        @Override
        public void onSuccess(String data, String msg) {
            applyCandidates(keyword, data);
        }

    }

    /**
     * 关键词联想请求
     */
    class SuggestWordCallback implements ApiCallback<String> {

        /**
         * The word is not kept; replies go straight to applyRelatedWords with no staleness check.
         */
        public SuggestWordCallback(String word) {
        }

        @Override
        public void onFailure(int code, String msg) {

        }

        @Override
        public void onSuccess(String data, String msg) {
            applyRelatedWords(data);
        }
    }


    class RelatedAdapter extends RecyclerView.Adapter {

        /**
         * The same list as the activity's relatedWords.
         */
        private List<String> items;
        private View.OnClickListener itemClickListener;

        public RelatedAdapter(List<String> data, View.OnClickListener listener) {
            items = data;
            itemClickListener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.search_related_item, parent, false);
            return new RelatedViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof RelatedViewHolder) {
                RelatedViewHolder vh =  (RelatedViewHolder) holder;
                String item = items.get(position);
                vh.text.setText(item);
                // The chip equal to the searched word is shown red with white text, and the others
                // are gray.
                if (TextUtils.equals(currentWord, item)) {
                    vh.text.setBackgroundResource(R.drawable.shape_search_bgcorner_red);
                    vh.text.setTextColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    vh.text.setBackgroundResource(R.drawable.shape_search_bgcorner_gray);
                    vh.text.setTextColor(ContextCompat.getColor(context, R.color.txt_tag));
                }
                if (itemClickListener != null) {
                    vh.text.setOnClickListener(itemClickListener);
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class RelatedViewHolder extends RecyclerView.ViewHolder {

            TextView text;

            public RelatedViewHolder(@NonNull View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.tv_text);
            }

        }

    }

    public class PicGridAdapter extends BaseAdapter {

        /**
         * The picture list from the hot pictures reply; positions index it directly.
         */
        private List<HotBean.PicBean> picList;

        public PicGridAdapter(List<HotBean.PicBean> picList) {
            this.picList = picList;
        }

        @Override
        public int getCount() {
            return picList.size();
        }

        @Override
        public Object getItem(int position) {
            return picList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PicViewHolder viewHolder;
            // The holder is stored in the view's tag on inflation and read back on reuse, so
            // lookups happen once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(SearchActivity.this).inflate(R.layout.search_pic_item, parent, false);
                viewHolder = new PicViewHolder();
                viewHolder.image = convertView.findViewById(R.id.search_pic_iv);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PicViewHolder) convertView.getTag();
            }

            // Glide loads each picture URL into the row's image.
            Glide.with(SearchActivity.this).load(picList.get(position).getPicUrl()).into(viewHolder.image);

            // The listener is set on every bind, so a recycled row reads the picList entry for its
            // current position.
            viewHolder.image.setOnClickListener(v -> {
                // The act string is parsed into parameters. A non-empty url opens directly;
                // otherwise type picks an AppRouter helper that receives trade, one type also
                // needs a non-empty trade, and a missing or unknown type does nothing.
                Map<String, String> map = UrlParamParser.parse(picList.get(position).getAct());
                String url = map.get("url");
                if (!TextUtils.isEmpty(url)) {
                    AppRouter.open(SearchActivity.this, url, new Bundle());
                } else {
                    String type = map.get("type");
                    if (TextUtils.isEmpty(type)) {
                        return;
                    }
                    String trade = map.get("trade");
                    if (type.equals("tbapp") && !TextUtils.isEmpty(trade)) {
                        AppRouter.openTaobao(SearchActivity.this, trade);
                    } else if (type.equals("jd")) {
                        AppRouter.openJd(trade);
                    } else if (type.equals("pdd") || type.equals("wph")) {
                        AppRouter.open(SearchActivity.this, trade, new Bundle());
                    }
                }
            });

            return convertView;
        }

        class PicViewHolder {
            ImageView image;
        }
    }

} // end of class
