/*
 * Shows a paged product list fetched through AppApi keyword search, in one or two columns, with a
 * sort bar that sticks to the top, a footer that triggers loading the next page, and a back-to-top
 * button. onCreateView builds the views and a GoodsAdapter that reads the same items list the
 * network callbacks fill. onActivityCreated then wires the sort controller. A sort change calls
 * refresh, which resets paging and calls requestData; the callback's handleData either replaces or
 * appends items. Scrolling to the footer calls loadMore, which repeats the request with the next
 * page number.
 */
package com.solnofen.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.ProductAdapter;
import app.api.ApiCallback;
import app.api.AppApi;
import core.app.base.api.ErrorResults;
import core.app.base.adapter.HeaderFooterAdapter;
import app.config.UrlUtil;
import app.util.ImageLoader;
import app.util.ItemParams;
import app.util.ListUtils;
import app.storage.SettingsStore;
import analytics.Tracker;
import app.util.DensityUtils;
import app.util.Logger;
import com.solnofen.android.application.AppRouter;
import com.solnofen.android.view.SortPanelController;
import com.yjoy800.widget.FrameTextSpan;

import com.quandaren.android.R;
import com.solnofen.android.entity.PageItem;
import com.solnofen.android.entity.ProductData;
import com.solnofen.android.entity.ProductItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses only supply an optional header view through createHeaderView; paging, sorting and
 * item clicks are handled here.
 */
public abstract class BaseGoodsFragment extends BaseFragment {

	private static Logger log = Logger.getLogger(BaseGoodsFragment.class.getSimpleName());

	private SwipeRefreshLayout refreshLayout;
	private GoodsAdapter adapter;
	private RecyclerView recyclerView;
	private GridLayoutManager layoutManager;
	private ImageView backTopView;
	private RelativeLayout errorLayout;
	private View sortPanel;
	private View sortPanelHeader;
	private View footerView;
	private SortPanelController sortPopup;
	/**
	 * Shared by reference with GoodsAdapter, so clearing or appending here changes what the
	 * adapter binds after notifyDataSetChanged; the click tags index into this same list.
	 */
	private List<ProductItem> items = new ArrayList<>();
	private int sortType;
	private int pageNo;
	/**
	 * Value the server returns with each page, sent back with the next request; refresh resets it
	 * to "" so paging starts fresh.
	 */
	private String attach;
	private boolean couponOnly;
	private boolean mallOnly;
	private boolean freeShipOnly;
	/**
	 * Tells handleData whether to clear items (refresh) or append to them (next page).
	 */
	private boolean loadMoreMode = false;
	/**
	 * Set while a request is in flight so the scroll listener does not start a second loadMore for
	 * the same footer.
	 */
	private boolean loading = false;
	/**
	 * Passed to the API as is; value 7 enables the empty-result error layout and value 0 enables
	 * the category-search fallback in requestData.
	 */
	private int source = 0;
	private boolean singleMode = false;
	private boolean showRebate = true;

	private String highlightTitle;

	String querySubset;

	String goodsItemQuery;

	/**
	 * Absent keys fall back to the Bundle defaults (null, 0, false), except showRebate, which
	 * defaults to true.
	 */
	private void loadArguments() {
		Bundle args = getArguments();
		if (args != null) {
			querySubset = args.getString("gs_query_subset");

			goodsItemQuery = args.getString("gs_query_goodsitem");

			source = args.getInt("gs_query_source");
			singleMode = args.getBoolean("gs_single_mode");
			showRebate = args.getBoolean("gs_show_rebate", true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		Point p = new Point();
		getActivity().getWindowManager().getDefaultDisplay().getSize(p);
		//看到的矩形
		Rect visibleRect = new Rect(0, 0, p.x, p.y);

		// Must run before the layout manager is created, because singleMode decides the span count
		// below.
		loadArguments();

		View view = inflater.inflate(R.layout.fragment_basegoods, container, false);

		backTopView = view.findViewById(R.id.ivBackTop);
		backTopView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrollToTop();
			}
		});

		errorLayout = view.findViewById(R.id.rl_error);

		sortPanel = view.findViewById(R.id.product_sort_panel);
		sortPanel.setVisibility(View.GONE);

		refreshLayout = view.findViewById(R.id.srl);
		refreshLayout.setColorSchemeResources(R.color.colorAccent);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refresh();
			}
		});
		recyclerView = view.findViewById(R.id.id_recyclerview);

		if (singleMode) {
			layoutManager = new GridLayoutManager(context, 1);
		} else {
			layoutManager = new GridLayoutManager(context, 2);
		}

		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(new GapItemDecoration());
		recyclerView.setHasFixedSize(true);
		// The adapter gets this fragment's items list itself, not a copy made here.
		adapter = new GoodsAdapter(items, new ItemClickListener());

		//headerview
		View header = createHeaderView(inflater, container);
		if (header != null) {
			adapter.addHeader(header);
		}

		sortPanelHeader = LayoutInflater.from(context).inflate(R.layout.product_sort_panel, null);
		footerView = LayoutInflater.from(context).inflate(R.layout.goods_rv_footer, null);

		// Added after the optional subclass header, so the inline sort bar sits directly below it.
		adapter.addHeader(sortPanelHeader);
		adapter.setFooter(footerView);
		recyclerView.setAdapter(adapter);


		// Headers and the footer fill a whole row; products take one cell each, so in two-column
		// mode the header returns 2 and two products share each row.
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				if (adapter.isHeaderPosition(position) || adapter.isFooterPosition(position)) {
					if (singleMode) {
						return 1;
					} else {
						return 2;
					}
				} else {
					return 1;
				}
			}
		});

		recyclerView.addOnScrollListener(new ScrollListener());
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initSortPanel();
		sortPopup.selectSort("sort");
	}

	/**
	 * Both the floating bar and the inline header copy are registered with one controller. On a
	 * change, sortType is stored, an event such as "sort_3" is logged for type 3, and the list
	 * reloads from page 1.
	 */
	private void initSortPanel() {
		sortPopup = new SortPanelController(context);
		sortPopup.addPanel(sortPanel);
		sortPopup.addPanel(sortPanelHeader);
		sortPopup.setOnSortChangedListener(new SortPanelController.OnSortChangedListener() {
			@Override
			public void onSortChanged(int sortType) {
				BaseGoodsFragment.this.sortType = sortType;

				String eventId = String.format("sort_%d", sortType);
				Tracker.onEvent(context, eventId);

				refresh();
			}
		});
	}

	private void setBackTopVisible(boolean visible) {
		if (visible) {
			backTopView.setVisibility(View.VISIBLE);
		} else {
			backTopView.setVisibility(View.GONE);
		}
	}

	private void scrollToTop() {
		recyclerView.scrollToPosition(0);
		setBackTopVisible(false);
	}

	/**
	 * Puts the footer back if an earlier short or empty page removed it; without it, the scroll
	 * listener could never trigger loadMore again.
	 */
	public void refresh() {
		loadMoreMode = false;
		pageNo = 1;
		attach = "";
		if (!adapter.hasFooter()) {
			adapter.setFooter(footerView);
		}
		requestData();
	}

	/**
	 * Keeps the attach value from the last response, so the server can continue where that page
	 * ended.
	 */
	private void loadMore() {
		loadMoreMode = true;
		pageNo++;
		requestData();
	}

	public abstract View createHeaderView(LayoutInflater inflater, ViewGroup container);

	/**
	 * Requests pages of 10 items with the current filters and sort. Both callbacks skip all view
	 * work once the activity is gone or finishing.
	 */
	private void requestData() {
		errorLayout.setVisibility(View.GONE);
		loading = true;
		AppApi.searchItemsByKeyword(
				source,
				goodsItemQuery,
				couponOnly,
				mallOnly,
				freeShipOnly,
				attach,
				pageNo,
				10,
				sortType,
				new ApiCallback<ProductData>() {
					@Override
					public void onFailure(int errcode, String message) {
						Activity act = getActivity();
						if (act != null && !act.isFinishing()) {
							refreshLayout.setRefreshing(false);
							handleData(ErrorResults.create(errcode, message));
						}
					}

					@Override
					public void onSuccess(final ProductData productData, String message) {
						Activity act = getActivity();
						if (act != null && !act.isFinishing()) {
							refreshLayout.setRefreshing(false);
							// With source 7, an empty first result shows the error layout and
							// drops the footer instead of leaving an empty list with a loading
							// footer.
							if (source == 7) {
								if (ListUtils.isEmpty(productData.getDataList()) && items.isEmpty()) {
									errorLayout.setVisibility(View.VISIBLE);
									adapter.setFooter(null);
								}
							}
							handleData(productData);
						}

						// With source 0, an empty keyword result is followed by a category search
						// with the same page, filters and sort. handleData has already run for the
						// empty page, so the category results either replace the list (refresh) or
						// are appended (load more).
						if (source == 0) {
							if (productData.getDataList() == null || productData.getDataList().size() == 0) {//无更多数据，搜索分类数据
								int subCateId = 0;
								subCateId = resolveSubCateId(subCateId);

								AppApi.searchItemsByCategory(
										source,
										goodsItemQuery,
										couponOnly,
										mallOnly,
										freeShipOnly,
										attach,
										pageNo,
										10,
										subCateId,
										sortType,
										new ApiCallback<ProductData>() {
											@Override
											public void onFailure(int errcode, String message) {
												Activity act = getActivity();
												if (act != null && !act.isFinishing()) {
													refreshLayout.setRefreshing(false);
													handleData(ErrorResults.create(errcode, message));
												}
											}

											@Override
											public void onSuccess(final ProductData productData, String message) {
												Activity act = getActivity();
												if (act != null && !act.isFinishing()) {
													refreshLayout.setRefreshing(false);
													handleData(productData);
												}
											}
										});
							}
						}
					}
				});
	}

	/**
	 * Takes the digits after the 10-character prefix "subCateId=", e.g. "subCateId=42" gives 42. A
	 * non-empty gs_query_first argument overrides it, and its first 10 characters are dropped
	 * without checking the prefix; non-numeric text throws NumberFormatException.
	 */
	private int resolveSubCateId(int subCateId) {
		if (!TextUtils.isEmpty(querySubset) && querySubset.startsWith("subCateId=")) {
			subCateId = Integer.parseInt(querySubset.substring(10));
		}

		if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("gs_query_first"))) {
			String string = getArguments().getString("gs_query_first");
			subCateId = Integer.parseInt(string.substring(10));
		}
		return subCateId;
	}

	/**
	 * The footer is removed when a page is empty or holds fewer than 5 items, which ends further
	 * loading. For example, a page of 3 items drops the footer, while a full page of 10 keeps it
	 * so the next scroll to the bottom loads page 2.
	 */
	private void handleData(ProductData productData) {
		if (Logger.DEBUG) {
			log.debug("mIsLoadMoreMode : " + loadMoreMode);
			log.debug("mCurrentPage : " + pageNo);
			log.debug("ProductData  pageNo: " + productData.getPageNo());
			log.debug("ProductData  pageSize: " + productData.getPageSize());
			log.debug("ProductData  attach: " + productData.getAttach());
		}

		attach = productData.getAttach();
		loading = false;
		if (!loadMoreMode) {
			items.clear();
		}

		final List<ProductItem> tmpList = productData.getDataList();
		if (tmpList == null || tmpList.size() == 0) {
			adapter.setFooter(null);
		} else {
			items.addAll(tmpList);
			if (tmpList.size() < 5) {
				adapter.setFooter(null);
			}
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * The position tag is set when the item is bound; the bounds check skips clicks whose tag no
	 * longer fits the list after a refresh cleared it.
	 */
	class ItemClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Object tag = v.getTag();
			if (tag instanceof Integer) {
				int position = (int) tag;
				if (position >= 0 && position < items.size()) {
					ProductItem item = items.get(position);
					openItem(context, item);
				}
			}
		}
	}

	/**
	 * Fills the ItemParams instance, then builds the detail URL from the configured static page,
	 * or the default path when none is set. Item id 123 with source 2 yields the detail URL
	 * followed by "?itemId=123&source=2".
	 */
	public static void openItem(Context context, ProductItem item) {
		ItemParams gd = ItemParams.getInstance();
		gd.setItemId(""+item.getId());
		gd.setExtra(item.getTitle());
		gd.setEntryType("n");
		gd.setItemSource(item.getSource());

		String detailUrl = null;
		PageItem p = SettingsStore.getStaticPages(context);
		if (p != null) {
			detailUrl = p.getItemDetail();
		}
		if (TextUtils.isEmpty(detailUrl)) {
			detailUrl = "/page/item/item.html";
		}

		Bundle args = new Bundle();
		final String url = UrlUtil.buildUrl(detailUrl) + "?itemId=" + item.getId()
				+ "&source=" + item.getSource();
		AppRouter.open(context, url, args);
	}

	/**
	 * Inflates one of four item layouts, chosen by showRebate and singleMode.
	 */
	class GoodsAdapter extends HeaderFooterAdapter {
		private List<ProductItem> items;
		private View.OnClickListener clickListener;

		public GoodsAdapter(List<ProductItem> items, View.OnClickListener clickListener) {
			this.items = items;
			this.clickListener = clickListener;
		}

		@Override
		public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent) {
			View v;
			if (showRebate) {
				if (singleMode) {
					v = LayoutInflater.from(getContext()).inflate(R.layout.goods_rv_item_single_rebate, parent, false);
				} else {
					v = LayoutInflater.from(getContext()).inflate(R.layout.goods_rv_item_rebate, parent, false);
				}
			} else {
				if (singleMode) {
					v = LayoutInflater.from(getContext()).inflate(R.layout.goods_rv_item_single, parent, false);
				} else {
					v = LayoutInflater.from(getContext()).inflate(R.layout.goods_rv_item, parent, false);
				}
			}
			return new ProductAdapter.GoodsViewHolder(v);
		}

		@Override
		public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof ProductAdapter.GoodsViewHolder) {
				ProductAdapter.GoodsViewHolder vh = (ProductAdapter.GoodsViewHolder) holder;
				// Here position indexes items directly and is stored as the view's tag, so
				// ItemClickListener can look up the same product.
				vh.bind(items.get(position), showRebate, highlightTitle);
				vh.itemView.setTag(position);
				vh.itemView.setOnClickListener(clickListener);
			}
		}

		@Override
		public int getDataCount() {
			return items.size();
		}
	}

	class ScrollListener extends RecyclerView.OnScrollListener {
		/**
		 * Screen Y of the floating sort bar, recorded whenever the scroll state changes; it is 0
		 * until the first change.
		 */
		private int stickyY = 0;

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			// When scrolling stops at the footer and no page is on its way, the next page is
			// requested with loadMoreMode set, so handleData appends to the list.
			if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading
					&& adapter.isFooterPosition(layoutManager.findLastVisibleItemPosition())) { //空闲状态
				loadMore();
			}

			// This position becomes the threshold onScrolled compares the inline sort bar against.
			sortPanel.getLocationOnScreen(location);
			stickyY = location[1];

			int firstItem = layoutManager.findFirstVisibleItemPosition();
			// The count includes header positions, so the button appears once the first visible
			// adapter position reaches 10.
			if (firstItem >= 10) {
				setBackTopVisible(true);
			} else {
				setBackTopVisible(false);
			}
		}

		/**
		 * Reused buffer for getLocationOnScreen, shared by both callbacks to avoid allocating on
		 * every scroll.
		 */
		int[] location = new int[2];

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			// 计算最后一个可以看到的view的position
			int lastItem = layoutManager.findLastVisibleItemPosition();

			// Once the inline sort bar scrolls up to or past the floating bar's position, the
			// floating copy is shown, so the bar appears to stick at the top.
			sortPanelHeader.getLocationOnScreen(location);
			int posY = location[1];
			if (posY <= stickyY) {
				sortPanel.setVisibility(View.VISIBLE);
			} else {
				sortPanel.setVisibility(View.GONE);
			}


		}
	}

	/**
	 * Spaces product cells so that outer edges get a full gap and the seam between two columns
	 * gets two half gaps.
	 */
	class GapItemDecoration extends RecyclerView.ItemDecoration {

		private final int halfGap = getResources().getDimensionPixelSize(R.dimen.product_area_half_gap);
		private final int fullGap = halfGap * 2;

		@Override
		public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
			super.onDraw(c, parent, state);
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			super.getItemOffsets(outRect, view, parent, state);

			GoodsAdapter adapter = (GoodsAdapter) parent.getAdapter();
			int pos = parent.getChildAdapterPosition(view);

			// Headers get no offsets; the footer is not a header and does get them.
			if (adapter.isHeaderPosition(pos)) {
				return;
			}

			if (singleMode) {
				outRect.left = outRect.top = fullGap;
				outRect.right = halfGap;
			} else {
				outRect.top = fullGap;
				int num = adapter.getHeaderCount();
				// Adapter positions start after the headers, so pos + headerCount has the same
				// parity as the product's index. The first product (index 0) always gets
				// left-column spacing, whatever the number of headers, e.g. pos 2 with 2 headers
				// gives 4, which is even.
				if ((pos + num) % 2 == 0) {
					outRect.left = fullGap;
					outRect.right = halfGap;

				} else {
					outRect.left = halfGap;
					outRect.right = fullGap;
				}
			}
		}
	}
}
