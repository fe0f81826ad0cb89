/*
 * Builds a home screen from two independent requests started after activity creation: the home
 * config fills the banners, a sub-area grid, a horizontal group grid and a floating window, and
 * the category list rebuilds the tabs and ViewPager pages. onCreateView finds the views, wires the
 * fixed click entries and registers eventListener, which onDestroyView unregisters together with
 * clearing the handler that drives the hot-word loop. headData must be set by a successful config
 * load before banner clicks or the boot action read it. cateItems feeds the tabs, the pages and
 * the page titles in the same order. onEvent only marks needRefresh, so categories reload the next
 * time the fragment is shown.
 */
package com.solnofen.android.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.adapter.GridSpaceDecoration;
import app.adapter.SubAreaAdapter;
import app.adapter.VendorAdapter;
import app.api.ApiCallback;
import app.api.AppApi;
import app.util.DensityUtils;
import app.util.Logger;
import app.event.EventBus;
import app.event.EventCallback;
import app.config.UrlUtil;
import app.storage.KeywordStore;
import app.storage.LoginChecker;
import app.storage.SettingsStore;
import analytics.Tracker;
import app.util.ImageLoader;
import app.util.ListUtils;
import app.util.ToastUtils2;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.quandaren.android.R;
import com.solnofen.android.activity.MainActivity;
import com.solnofen.android.activity.SearchActivity;
import com.solnofen.android.activity.VDActivity;
import com.solnofen.android.application.AppRouter;
import com.solnofen.android.application.MainApplication;
import com.solnofen.android.entity.AreaRemindItem;
import com.solnofen.android.entity.BaseClickItem;
import com.solnofen.android.entity.CateItem;
import com.solnofen.android.entity.EmptyData;
import com.solnofen.android.entity.HotWordItem;
import com.solnofen.android.entity.PageItem;
import com.solnofen.android.entity.SudoHeadData;
import com.solnofen.android.entity.SugAreaBean;
import com.solnofen.android.view.HIndicators;
import com.solnofen.android.view.ImageDialog;
import com.yjoy800.widget.tracktablayout.ColorTrackTabLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

	private View searchPanel;
	private ColorTrackTabLayout tabLayout;
	private ViewPager viewPager;

	private List<CateItem> cateItems;
	/**
	 * Passed unchanged as page 0's "gs_query_goodsitem" argument each time the pager is rebuilt.
	 */
	private String goodsQuery;

	/**
	 * Given to every page under "gs_query_source"; no code in this class changes it from 0.
	 */
	private int querySource = 0;

	private Banner imgBanner, imgBannerDown;

	private TextSwitcher hotWordSwitcher;
	private TextView cartEntry;
	/**
	 * Set by onEvent for event types 1 to 3 and consumed once in onHiddenChanged.
	 */
	private boolean needRefresh;

	/**
	 * Static, so it is shared by all instances and outlives any one fragment; it is called only
	 * when a config load brings a non-empty center banner list.
	 */
	public static CenterBannerListener centerBannerListener;

	private Banner homeBanner;
	private RecyclerView homeRecycler, subRecycler;

	private HIndicators indicators;
	private ImageView floatButton;


	/**
	 * Banner clicks in bindBanner and the delayed boot action read this, so they work only after
	 * loadHomeData has succeeded.
	 */
	private SudoHeadData.DataBean headData;

	private TextView teachVideoView;

	static {
		Logger.log(HomeFragment.class.getSimpleName());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View root = inflater.inflate(R.layout.fragment_home, container, false);
		// The result is discarded here; the sign click listener reads the static pages again when
		// it is built.
		SettingsStore.getStaticPages(context);
		ImageView icon_qian = root.findViewById(R.id.icon_qiandao);
		cartEntry = root.findViewById(R.id.icon_gwcat);
		searchPanel = root.findViewById(R.id.fixsearch_panel);
		hotWordSwitcher = root.findViewById(R.id.ts);
		// The switcher alternates between two TextViews made here, each with 14sp grey text, so
		// the slide animations have an outgoing and an incoming view.
		hotWordSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
			@Override
			public View makeView() {
				TextView tv = new TextView(context);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				tv.setTextColor(Color.parseColor("#999999"));
				tv.setPadding(20, 20, 20, 25);
				return tv;
			}
		});
		hotWordSwitcher.setInAnimation(context, R.anim.slide_top_in);
		hotWordSwitcher.setOutAnimation(context, R.anim.slide_bootom_out);
		searchPanel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker.onEvent(context, "search_home");
				openSearch();
			}
		});
		tabLayout = root.findViewById(R.id.tab_layout);
		viewPager = root.findViewById(R.id.viewpager);
		// The cart entry and the teach video text both open VDActivity with type 2.
		cartEntry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, VDActivity.class);
				intent.putExtra("type",2);
				startActivity(intent);
			}
		});

		icon_qian.setOnClickListener(new View.OnClickListener() {
			// The page item is read once, when this listener object is built; each click reads its
			// daily-sign URL again, and an empty URL shows a toast instead of routing.
			PageItem pageItem = SettingsStore.getStaticPages(context);
			String signUrl = null;
			@Override
			public void onClick(View v) {
				Tracker.onEvent(context, "qiandao");
				signUrl = pageItem.getDailySign();
				if (!TextUtils.isEmpty(signUrl)) {
					String url = UrlUtil.buildUrl(signUrl);

					AppRouter.open(HomeFragment.this, url, null);
				} else {
					showToast("网络错误，请重试！");
				}
			}
		});
		homeBanner = root.findViewById(R.id.home_banner);
		homeRecycler = root.findViewById(R.id.home_page_recycler);
		subRecycler = root.findViewById(R.id.home_page_sub_recycler);
		indicators = root.findViewById(R.id.home_page_indicator);
		imgBanner = root.findViewById(R.id.img_banner);
		imgBannerDown = root.findViewById(R.id.img_banner2);
		floatButton = root.findViewById(R.id.ivFloatButton);



		teachVideoView = root.findViewById(R.id.text_teachVideo);
		teachVideoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, VDActivity.class);
				intent.putExtra("type",2);
				startActivity(intent);
			}
		});

		// Paired with the unregister in onDestroyView; in between, event types 1 and 2 refresh the
		// float icon from the stored remind window.
		EventBus.getDefault().register(eventListener);
		homeBanner.setIntercept(false);
		imgBanner.setIntercept(false);
		imgBannerDown.setIntercept(false);
		return root;
	}

	/**
	 * A null list hides the banner, while an empty list still shows it. The click handler indexes
	 * headData.getLb() by position, which lines up because loadHomeData passes that same list in
	 * here.
	 */
	private void bindBanner(List<BaseClickItem> items) {
		if (items == null) {
			homeBanner.setVisibility(View.GONE);
			return;
		}
		homeBanner.setVisibility(View.VISIBLE);

		homeBanner.setAdapter(new BannerImageAdapter<BaseClickItem>(items) {
			@Override
			public void onBindView(BannerImageHolder holder, BaseClickItem data, int position, int size) {
				Glide.with(getContext())
						.load(data.getImg())
						.into(holder.imageView);
			}
		}).setOnBannerListener((data, position) -> {
			actionHandler.handleUrl(headData.getLb().get(position).getAct(),null);
			// Positions start at 0, so the first banner reports "home_banner_1".
			String eventId = String.format("home_banner_%d", position + 1);
			Tracker.onEvent(context, eventId);
			//埋点

			AppApi.reportAction(headData.getLb().get(position).getId(),new BannerBeanCallback(this));
		}).setIndicator(new CircleIndicator(getContext()));
	}


	/**
	 * A null list returns and leaves the grid as it was. The two-column grid has 5dp spacing and a
	 * layout manager that refuses vertical scrolling, so the grid does not scroll on its own. A
	 * click routes and reports only when the item's act is non-empty.
	 */
	private void bindSubArea(List<SugAreaBean> areas) {
		if (areas==null)return;
		SubAreaAdapter subAdapter = new SubAreaAdapter(getContext(), areas);
		subRecycler.addItemDecoration(new GridSpaceDecoration(2, DensityUtils.dpToPx(context, 5), DensityUtils.dpToPx(context, 5)));
		subRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		subRecycler.setAdapter(subAdapter);
		subAdapter.setOnItemClickListener(sugAreaBean -> {
			//subArea 埋点
			if (!sugAreaBean.getAct().isEmpty()) {
				actionHandler.handleUrl(sugAreaBean.getAct(),null);

				AppApi.reportAction(sugAreaBean.getId(),new SugAreaCallback(this));

			}
        });
    }

	/**
	 * Both a null item and a present one clear the stored remind window. An item with no image
	 * stops there, without the dialog or the boot action.
	 */
	private void showFloatWin(SudoHeadData.DataBean.FloatWinBean item) {
		if (item ==null) {
			SettingsStore.clearRemindWin(context);
			return;
		}
		SettingsStore.clearRemindWin(context);

		if (TextUtils.isEmpty(item.getImg())) {
			return;
		}
		//显示时间
		int showFrequency = 1;			//0：每次进入都显示
		//1：运行期间只显示一次
		//2：每次都显示
		boolean needShow1 = false;
		// showFrequency is fixed at 1, so only case 1 runs: the first call while MainApplication's
		// flag is false shows the window and sets the flag, and every later call in that process
		// does not show it.
		switch (showFrequency) {
			case 2:


				needShow1 = true;
				break;
			case 1:
				if (!MainApplication.getInstance().isFloatWinShown()) {
					needShow1 = true;
					MainApplication.getInstance().setFloatWinShown(true);
				}
				break;
			case 0:
				needShow1 = true;
				break;
		}

		//显示类型
		int ult =2;					//0：未登录
		//1：已登录
		//2：全部
		boolean needShow2 = false;

		// ult is fixed at 2, so needShow2 is true whatever the login state.
		switch (ult) {
			case 2:
				needShow2 = true;
				break;
			case 1:
				if (LoginChecker.isLoggedIn(context)) {
					needShow2 = true;
				}
				break;
			case 0:
				if (!LoginChecker.isLoggedIn(context)) {
					needShow2 = true;
				}
				break;
		}
		if (needShow1 && needShow2) {
			Log.i("feosi222", "updateFloatIcon: " + item.getImg());

			if (floatButton != null) {
				ImageLoader.load(HomeFragment.this, item.getImg(), floatButton);
				floatButton.setVisibility(View.VISIBLE);
				floatButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						Tracker.onEvent(context, "qiandao");
						actionHandler.handleUrl(item.getAct(), null);
						Intent intent = new Intent();
						intent.setAction("");
						AppApi.reportAction(item.getId(), new ApiCallback<EmptyData>() {
							@Override
							public void onSuccess(EmptyData data, String msg) {
								ToastUtils2.show("FloatWinBean"+msg);
							}

							@Override
							public void onFailure(int code, String msg) {

							}
						});

					}
				});
			}
			// The same image is also shown in a dialog next to the float button; only button index
			// 1 routes to the item's act.
			ImageDialog dlg = new ImageDialog(getActivity(), item.getImg());
			dlg.setOnClickListener(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
						case 1:
							actionHandler.handleUrl(item.getAct(), null);
							Intent intent = new Intent();
							intent.setAction("");
							break;
					}
				}
			});
			dlg.show();
		}
		// This runs for any item with a non-empty image, whether or not it was shown above.
		if (showFrequency == 1) {
			new Thread() {
				@Override
				public void run() {
					super.run();
					try {
						// The boot action is delayed by 500 ms; an interruption is printed and the
						// action still runs.
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (headData.getBoot() != null) {
						actionHandler.handleUrl(headData.getBoot().getAct(), null);
					}

				}
			}.start();
		}
	}

	private void loadHomeData() {
		AppApi.fetchHomeConfig(new ApiCallback<SudoHeadData.DataBean>() {
			@Override
			public void onSuccess(SudoHeadData.DataBean homeData, String msg) {
				// An answer that comes after the fragment left its activity has no screen to fill.
				if (getActivity() == null) {
					return;
				}
				// Stored before any binding, because the click handlers set up below read headData
				// rather than their own arguments.
				headData = homeData;

				bindBanner(headData.getLb());

				bindSubArea(headData.getSugArea());
				showFloatWin(headData.getFloatWin());

				// Replaces CenterFragment's static click listener on each successful load.
				CenterFragment.setOnBannerClickListener(bannerData -> actionHandler.handleUrl(bannerData.getAct(), null));


				// The two image banners are only updated inside this check, so a null center
				// banner list leaves both with their previous content and visibility.
				if (headData.getCenterBanner() != null) {
					if (headData.getCenterBanner().size() != 0) {
						if (centerBannerListener != null) {
							centerBannerListener.onCenterBannerChanged(headData.getCenterBanner());
						}

						// The cast requires the host to be MainActivity; the center banners are
						// appended to its list, which nothing here clears.
						MainActivity activity = (MainActivity) getActivity();
						activity.centerBanners.addAll(headData.getCenterBanner());
					}
					if (!ListUtils.isEmpty(headData.getBanner())) {
						//imgBanner
						imgBanner.setVisibility(View.VISIBLE);
						List<SudoHeadData.DataBean.BannerBean> mBannerBeans = headData.getBanner();

						imgBanner.setAdapter(new BannerImageAdapter<SudoHeadData.DataBean.BannerBean>(mBannerBeans) {
							@Override
							public void onBindView(BannerImageHolder holder, SudoHeadData.DataBean.BannerBean data, int position, int size) {
								Glide.with(getContext())
										.load(data.getImg())
										.into(holder.imageView);
							}
						}).setOnBannerListener((data, position) -> {
							// The banner listener hands over the item as Object, so it is cast
							// back to the adapter's element type.
							SudoHeadData.DataBean.BannerBean bannerLbBean = (SudoHeadData.DataBean.BannerBean) data;
							actionHandler.handleUrl(bannerLbBean.getAct(),null);
							//埋点
							AppApi.reportAction(bannerLbBean.getId(),new BannerCallback(this));

						}).setIndicator(new CircleIndicator(getContext()));
					}else {
						imgBanner.setVisibility(View.GONE);
					}
					if (!ListUtils.isEmpty(headData.getBannerDown())) {
						//imgBannerDown
						imgBannerDown.setVisibility(View.VISIBLE);
						List<SudoHeadData.DataBean.BannerDown> mBannerDownBeans = headData.getBannerDown();

						imgBannerDown.setAdapter(new BannerImageAdapter<SudoHeadData.DataBean.BannerDown>(mBannerDownBeans) {
							@Override
							public void onBindView(BannerImageHolder holder, SudoHeadData.DataBean.BannerDown data, int position, int size) {
								Glide.with(getContext())
										.load(data.getImg())
										.into(holder.imageView);
							}
						}).setOnBannerListener((data, position) -> {
							SudoHeadData.DataBean.BannerDown bannerLbBean = (SudoHeadData.DataBean.BannerDown) data;
							actionHandler.handleUrl(bannerLbBean.getAct(),null);
							//埋点
							AppApi.reportAction(bannerLbBean.getId(),new BannerDownCallback(this));
						}).setIndicator(new CircleIndicator(getContext()));

					} else {
						imgBannerDown.setVisibility(View.GONE);
					}
				}


				// Two rows that scroll horizontally, with indicators attached so they follow the
				// scroll position.
				if (headData.getGroup() != null) {
					VendorAdapter choiceVenderAdapter = new VendorAdapter(getContext(), headData.getGroup());

					homeRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false));
					homeRecycler.setAdapter(choiceVenderAdapter);
					indicators.attachToRecyclerView(homeRecycler);
					choiceVenderAdapter.setListener((position, groupBean) -> {
						// The position is appended after a literal 0: position 0 gives "hot_01",
						// position 9 gives "hot_010".
						String eventId = String.format("hot_0%d", position + 1);
						Tracker.onEvent(context, eventId);
						actionHandler.handleUrl(groupBean.getAct(), groupBean.getTitle());
						AppApi.reportAction(groupBean.getId(),new GroupBeanCallback(this));
					});
				}
			}

			@Override
			public void onFailure(int code, String msg) {
				showToast("数据错误，请重试！");
			}
		});
	}


	/**
	 * The caller has already checked that localItem is non-null. An empty float image leaves the
	 * button unchanged. Otherwise the button is shown only when ult allows it and the button is
	 * hidden; in every other case it is hidden, so an event that arrives while the button is
	 * visible hides it.
	 */
	private void updateFloatIcon(final AreaRemindItem localItem) {
		if (TextUtils.isEmpty(localItem.getFloatImg())) {
			return;
		}
		boolean needShow = false;
		//0：未登录
		//1：已登录
		//2：全部
		int ult = localItem.getUlt();
		// ult 2 shows for everyone, 1 only when logged in, 0 only when logged out; any other value
		// leaves needShow false, which hides the button.
		switch (ult) {
			case 2:
				needShow = true;
				break;
			case 1:
				if (LoginChecker.isLoggedIn(context)) {
					needShow = true;
				}
				break;
			case 0:
				if (!LoginChecker.isLoggedIn(context)) {
					needShow = true;
				}
				break;
		}

		if (needShow && floatButton.getVisibility() != View.VISIBLE) {
			Log.i("feosi222", "updateFloatIcon: " + localItem.getFloatImg());
			ImageLoader.load(HomeFragment.this, localItem.getFloatImg(), floatButton);
			floatButton.setVisibility(View.VISIBLE);
			floatButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openClickItem(localItem);
					AppApi.reportAction(localItem.getId(), new ApiCallback<EmptyData>() {
						@Override
						public void onSuccess(EmptyData data, String msg) {
							ToastUtils2.show("FloatWin:"+msg);
						}

						@Override
						public void onFailure(int code, String msg) {

						}
					});
				}
			});
		}
		else {
			floatButton.setVisibility(View.GONE);
		}

	}

	private void openClickItem(BaseClickItem item) {
		AppRouter.openClickItem(this, item);
	}

	/**
	 * Separate from this fragment's own onEvent. It reacts to types 1 and 2 by reading the stored
	 * remind window and updating the float icon.
	 */
	private EventCallback eventListener = new EventCallback() {

		@Override
		public void onEvent(int eventType) {

			switch (eventType) {
				case 1:
				case 2:
					AreaRemindItem localItem = SettingsStore.getRemindWin(context);
					if (localItem != null) {
						updateFloatIcon(localItem);
					}
					break;
			}
		}
	};

	public static void setCenterBannerListener(CenterBannerListener centerBannerListener) {
		HomeFragment.centerBannerListener = centerBannerListener;
	}

	public interface CenterBannerListener {
		void onCenterBannerChanged(List<SudoHeadData.DataBean.CenterBannerBean> bannerData);
	}

	/**
	 * One UrlRouteFragment serves both as the URL router for every click on this screen and as
	 * page 0 of the pager.
	 */
	private UrlRouteFragment actionHandler = new UrlRouteFragment();

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(eventListener);
		// Stops the self-reposting hot-word loop so it no longer sets text on the switcher of a
		// destroyed view.
		handler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}

	private List<HotWordItem> hotWords = new ArrayList<>();
	private String hotText;
	private final Handler handler = new Handler();

	@Override
	public void onClick(View v) {
	}

	private void openSearch() {
		Intent intent = new Intent(context, SearchActivity.class);
		// hotText is the word the switcher currently shows; it stays null until the rotation's
		// first tick.
		intent.putExtra("hot_text", hotText);

		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both home data and categories are requested each time the activity is created.
		loadData();
	}

	private void loadData() {
		loadHomeData();
		reloadCategories();
	}

	/**
	 * Hot words come from KeywordStore. If none are stored, a fetch is started, and its success
	 * starts the rotation once the store holds words. Each call that finds words
	 * restarts the one self-reposting loop, first after 500 ms and then every 1500 ms.
	 */
	private void startHotWordRotation() {
		hotWords = KeywordStore.loadHotKeywords(context);
		if (hotWords == null || hotWords.size() == 0) {
			AppApi.fetchHotKeywords(new ApiCallback<EmptyData>() {
				@Override
				public void onSuccess(EmptyData data, String msg) {
					if (!ListUtils.isEmpty(KeywordStore.loadHotKeywords(context))) startHotWordRotation();
					Log.i("fesfsw", "onCreateView: 获取");
				}

				@Override
				public void onFailure(int code, String msg) {

				}
			});
		}

		// When the store was empty this block is skipped; the fetch callback above re-enters the
		// method once the store holds words.
		if (hotWords != null && !hotWords.isEmpty()) {
			Log.i("fesfsw", "onCreateView: 进来");
			// The words are copied into an array, so later changes to hotWords do not affect a
			// loop that is already running.
			final String titles[] = new String[hotWords.size()];
			for (int i = 0; i < hotWords.size(); i++) {
				titles[i] = hotWords.get(i).getKw();
			}
			handler.removeCallbacksAndMessages(null);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Each tick picks a word at random, so the same word can come up twice in a
					// row; with 3 words the index is 0, 1 or 2.
					hotText = titles[new Random().nextInt(titles.length)];
					hotWordSwitcher.setText(hotText);
					handler.postDelayed(this, 1500);
				}
			}, 500);
		}
	}

	private void reloadCategories() {
		fetchCategories();
	}

	/**
	 * Only marks needRefresh for types 1 to 3; the reload waits until onHiddenChanged shows the
	 * fragment again.
	 */
	@Override
	public void onEvent(int eventType) {
		switch (eventType) {
			case 1:
			case 2:
			case 3:
				needRefresh = true;
				break;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden && needRefresh) {
			// Cleared before the fetch, so showing the fragment again before the fetch returns
			// does not start a second one.
			needRefresh = false;
			fetchCategories();
		}
	}

	private void fetchCategories() {
		AppApi.fetchCategories(new ApiCallback<List<CateItem>>() {
			@Override
			public void onSuccess(List<CateItem> items, String msg) {

				// The hot-word rotation starts on both success and failure; a null list leaves the
				// tabs and pages as they were.
				startHotWordRotation();
				if (items != null) {
					setCategories(items);
				}
			}

			@Override
			public void onFailure(int code, String msg) {
				startHotWordRotation();
			}
		});
	}

	/**
	 * A fixed first entry named "精选", with no query params, is put before the fetched items. With
	 * 3 fetched categories there are 4 tabs and 4 pages, indexes 0 to 3, in the same order, which
	 * getPageTitle relies on.
	 */
	private void setCategories(List<CateItem> data) {

		if (cateItems == null) {
			cateItems = new ArrayList<>();
		}
		cateItems.clear();

		CateItem item = new CateItem();
		item.setName("精选");
		cateItems.add(item);
		cateItems.addAll(data);

		setupTabs();
		setupPager();
	}

	private void setupTabs() {
		// Old listeners are dropped before the rebuild; setupPager adds exactly one again, so
		// repeated rebuilds do not stack tab listeners.
		tabLayout.clearOnTabSelectedListeners();
		tabLayout.removeAllTabs();
		for (int i = 0; i < cateItems.size(); i++) {
			CateItem item = cateItems.get(i);
			TabLayout.Tab tab = tabLayout.newTab();
			tab.setText(item.getName());
			// The tag is the page index that onTabSelected reads back to move the pager.
			tab.setTag(i);
			tabLayout.addTab(tab);
		}
	}

	private void setupPager() {
		// Page listeners are cleared for the same reason before the new adapter and its one
		// tracking listener are set.
		viewPager.clearOnPageChangeListeners();

		PagerAdapter adapter = viewPager.getAdapter();
		if (adapter instanceof HomePagerAdapter) {
			List<Fragment> fragments = ((HomePagerAdapter) adapter).getFragments();
			if (fragments != null) {
				FragmentManager fm = getChildFragmentManager();
				// The old pages are removed, and the removal run now, so that the new adapter
				// makes its own pages instead of finding the old ones by their tags. Page 0, the
				// actionHandler that the new adapter takes again, stays.
				FragmentTransaction ft = fm.beginTransaction();
				for (Fragment fragment : fragments) {
					if (fragment != actionHandler) {
						ft.remove(fragment);
					}
				}
				ft.commit();
				fm.executePendingTransactions();
			}
		}
		List<Fragment> pageData = new ArrayList<>();
		for (int i = 0; i < cateItems.size(); i++) {
			Fragment fragment;
			CateItem item = cateItems.get(i);
			// Page 0 reuses actionHandler in single mode; its arguments are replaced on every
			// rebuild.
			if (i == 0) {
				fragment = actionHandler;
				Bundle bundle = new Bundle();
				bundle.putString("gs_query_goodsitem", goodsQuery);
				bundle.putBoolean("gs_single_mode", true);
				bundle.putInt("gs_query_source", querySource);
				fragment.setArguments(bundle);
				Log.i("feswce", "updatePager: " + item.getItemQryParams() + "   " + querySource);
			} else {
				// Every other page is a new CateFragment built from its category's item and subset
				// query params.
				fragment = new CateFragment();
				Bundle bundle = new Bundle();
				bundle.putString("gs_query_goodsitem", item.getItemQryParams());
				bundle.putString("gs_query_subset", item.getSubsetQryParams());
				bundle.putInt("gs_query_source", querySource);
				fragment.setArguments(bundle);
			}
			pageData.add(fragment);
		}
		// Uses the child fragment manager so the pages are nested inside this fragment.
		viewPager.setAdapter(new HomePagerAdapter(getChildFragmentManager(), pageData));

		ColorTrackTabLayout.PageChangeListener listener = new ColorTrackTabLayout.PageChangeListener(tabLayout);
		viewPager.addOnPageChangeListener(listener);

		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				Object object = tab.getTag();
				if (object instanceof Integer) {
					int i = (Integer) object;
					viewPager.setCurrentItem(i);
					// Tab index 2 reports "homepage_3".
					String eventId = String.format("homepage_%d", i + 1);
					Tracker.onEvent(context, eventId);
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
	 * Returns the fragments built in setupPager as they are, while titles come from cateItems at
	 * the same position, so both lists must stay the same length and order.
	 */
	class HomePagerAdapter extends FragmentPagerAdapter {

		private List<Fragment> fragments;

		public HomePagerAdapter(FragmentManager fm, List<Fragment> data) {
			super(fm);
			fragments = data;
		}

		public List<Fragment> getFragments() {
			return fragments;
		}

		@Override
		public Fragment getItem(int i) {
			return fragments.get(i);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			CateItem item = cateItems.get(position);
			return item.getName();
		}
	}
}
