/*
 * Shows a two-column product grid that runs in one of two modes, read from the fragment arguments.
 * In search mode the grid is filled through search and sort changes using AppApi.searchItems. In
 * category mode it is filled from AppApi.fetchItemsByCategory for a sub-category ID as soon as the
 * list is set up. Pull-to-refresh, a new search and a sort change all reset page to 1 and replace
 * productList in place, while load-more advances page and appends through the adapter. search and
 * resetFilters use lateinit views and the controller, so the view must be created before either is
 * called.
 */
package com.solnofen.android.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ProductAdapter
import app.api.ApiCallback
import app.api.AppApi
import app.util.ListUtils
import app.util.ToastUtils
import com.quandaren.android.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.solnofen.android.entity.ProductData
import com.solnofen.android.entity.ProductItem
import com.solnofen.android.entity.SortProductBean
import com.solnofen.android.view.ItemSpaceDecoration
import com.solnofen.android.view.SortProductController

open class SearchFragment : BaseFragment() , SortProductController.SortListener {

    private lateinit var mSortProductController: SortProductController
    private lateinit var mSmartRefresh: SmartRefreshLayout
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mEmptyView: View
    private lateinit var mBackTopView: ImageView


    /**
     * Passed to ProductAdapter at construction; refreshes clear and refill this same list in place
     * and then call notifyDataSetChanged.
     */
    private val productList = ArrayList<ProductItem?>()
    private var adapter: ProductAdapter? = null


    private var subCateId = 0 //二级分类ID
    /**
     * Starts at 1 and is replaced by each search call; only searchItems sends it.
     */
    private var source = 1    //商品来源
    private var searchMode = true //是否为搜索结果页
    /**
     * Pages start at 1. A refresh, a new search or a sort change resets it to 1, and each
     * load-more advances it by one (a failed one steps back).
     */
    private var page = 1
    private var pageSize = 20

    /**
     * Starts at 1, is set back to 1 by search and is copied from the controller on each sort
     * change.
     */
    private var sortType = 1  //排序方式
    private var minPrice = 0  //最小价格
    private var maxPrice = 0  //最大价格
    private var jdOwner = false //京东自营
    private var withCoupon = false //有优惠券


    private var keyword: String? = null //关键字
    private var cache: HashMap<*, *>? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        bindViews(view)
        // Must follow bindViews, because both the adapter choice and the first category load
        // depend on the searchMode read from the arguments there.
        setupRecycler()
        return view
    }

    private fun bindViews(view: View) {
        mRecyclerView = view.findViewById(R.id.sort_recycler)
        mSmartRefresh = view.findViewById(R.id.sort_smart_refresh)
        mEmptyView = view.findViewById(R.id.empty_view)
        mBackTopView = view.findViewById(R.id.sort_back_top)
        mSortProductController = SortProductController(activity, view)

        // With no arguments the defaults stay, which means sub-category 0 and search mode. For
        // example, a bundle with gs_show_rebate true and gs_sub_cate_id 5 gives category mode for
        // sub-category 5.
        arguments?.let {
            subCateId = it.getInt("gs_sub_cate_id", 0)
            searchMode = !it.getBoolean("gs_show_rebate", false)
        }
        mSortProductController.setSearchMode(searchMode)
        initEvents()
    }

    private fun initEvents() {
        setupRefresh()
        mBackTopView.setOnClickListener { scrollToTop() }
        mSortProductController.setListener(this)
    }

    private fun setupRefresh() {
        mSmartRefresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                resetPage()
                if (searchMode) {
                    refreshProducts()
                } else {
                    loadProducts()
                }
                // Called as soon as the request has been started; the list is replaced later, when
                // the callback arrives.
                refreshLayout.finishRefresh(true)
            }
        })

        mSmartRefresh.setOnLoadMoreListener(object : com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advanced before the request so that the request names the next page; the
                // onFailure handlers undo it.
                page += 1
                // loadMore runs only once an adapter exists.
                adapter?.let {
                    loadMore()
                }
            }

        })
    }

    private fun setupRecycler() {
        // Search mode uses goods_rv_item with the current keyword and false as the last argument;
        // category mode uses goods_rv_item_rebate with an empty keyword and true.
        adapter = if (searchMode) {
            ProductAdapter(context, R.layout.goods_rv_item, productList, keyword, false)
        } else {
            ProductAdapter(context, R.layout.goods_rv_item_rebate, productList, "", true)
        }
        val layoutManager = GridLayoutManager(context, 2)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.addItemDecoration(ItemSpaceDecoration())
        mRecyclerView.adapter = adapter
        //监听RecyclerView是否在顶部
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Checked only when the scroll state changes, not on every scroll step. With first
            // visible position 12 the button shows; with 9 it hides.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                mRecyclerView.let {
                    val lm = it.layoutManager as GridLayoutManager
                    val top = lm.findFirstVisibleItemPosition()
                    if (top >= 10) {
                        updateBackTopVisibility(true)
                    } else {
                        updateBackTopVisibility(false)
                    }
                }
            }
        })
        // Category mode has all it needs from the arguments, so its first page loads at once;
        // search mode waits for search.
        if (!searchMode) {
            loadProducts()
        }
    }

    //分类商品列表
    private fun loadProducts() {
        mEmptyView.visibility = View.GONE
        AppApi.fetchItemsByCategory(
            page, pageSize,
            subCateId,
            object : ApiCallback<ProductData> {
                override fun onSuccess(data: ProductData?, msg: String?) {

                    val list = data?.dataList
                    // A null or empty result shows the empty view but still falls through, so the
                    // old items are cleared and the grid ends up empty.
                    if (ListUtils.isEmpty(list)) {
                        mEmptyView.visibility = View.VISIBLE
                    }
                    if (productList.isNotEmpty()) {
                        productList.clear()
                        mRecyclerView.removeAllViews()
                    }
                    productList.addAll(list.orEmpty())
                    adapter?.notifyDataSetChanged()
                    // Every replacement jumps back to the first item, which also hides the
                    // back-to-top button.
                    scrollToTop()
                }

                override fun onFailure(code: Int, msg: String) {
                }
            }
        )

    }

    //加载更多
    private fun loadMore() {

        // Both branches treat an empty page as the end of the list: they show a toast, call
        // finishLoadMore(true) and leave the data unchanged. A non-empty page goes to the
        // adapter's addData rather than into productList.
        if (searchMode) {
            AppApi.searchItems(
                source,
                page,
                pageSize,
                keyword,
                sortType,
                minPrice,
                maxPrice,
                jdOwner,
                withCoupon,
                object : ApiCallback<ProductData?> {
                    override fun onSuccess(
                        data: ProductData?,
                        msg: String?
                    ) {
                        val list = data?.dataList
                        Log.e("Search", "onSuccess: ${list?.firstOrNull()?.title}",)
                        if (ListUtils.isEmpty(list)) {
                            ToastUtils.show("没有更多数据了")
                            mSmartRefresh.finishLoadMore(true)
                            return
                        }
                        adapter!!.addData(list)
                        mSmartRefresh.finishLoadMore(true)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        // the page is asked for again by the next load-more
                        page -= 1
                        mSmartRefresh.finishLoadMore(false)
                    }
                })
        } else {
            AppApi.fetchItemsByCategory(
                page, pageSize,
                subCateId,
                object : ApiCallback<ProductData> {
                    override fun onSuccess(data: ProductData?, msg: String?) {
                        val list = data?.dataList
                        Log.e("Search-else", "onSuccess: ${list?.firstOrNull()?.title}")
                        if (ListUtils.isEmpty(list)) {
                            ToastUtils.show("没有更多数据了")
                            mSmartRefresh.finishLoadMore(true)
                            return
                        }
                        adapter!!.addData(list)
                        mSmartRefresh.finishLoadMore(true)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        page -= 1
                        mSmartRefresh.finishLoadMore(false)
                    }
                }
            )

        }
    }

    /*
    * 外部调用搜索方法
    * */

    fun search(source: Int, keyword: String) {
        // Only source, keyword, sort type and page are reset here. The price range and the two
        // boolean filters keep their values from the last sort change until resetFilters is
        // called.
        this.source = source
        this.keyword = keyword
        sortType = 1
        resetPage()
        mSortProductController.setSource(source)
        refreshProducts()
    }

    /**
     * 排序改变
     */
    override fun onSortChanged(sortProductBean: SortProductBean) {
        // All filter values are stored in both modes, but only searchItems sends them, so in
        // category mode they have no effect on requests; the list starts again from page 1.
        resetPage()
        sortType = sortProductBean.sortType
        jdOwner = sortProductBean.isJdOwner
        withCoupon = sortProductBean.isWithCoupon
        minPrice = sortProductBean.minPrice
        maxPrice = sortProductBean.maxPrice
        if (searchMode) {
            refreshProducts()
        } else {
            loadProducts()
        }
    }

    //刷新商品列表数据
    private fun refreshProducts() {
        mEmptyView.visibility = View.GONE
        // Both callbacks call hideLoading, so the indicator also closes on failure.
        showLoading()
        AppApi.searchItems(
            source,
            page,
            pageSize,
            keyword,
            sortType,
            minPrice,
            maxPrice,
            jdOwner,
            withCoupon,
            object : ApiCallback<ProductData?> {
                override fun onSuccess(
                    data: ProductData?,
                    msg: String?
                ) {
                    val list = data?.dataList
                    // Uses the same replacement steps as loadProducts, but the request also
                    // carries the keyword, source and filters.
                    if (ListUtils.isEmpty(list)) {
                        mEmptyView.visibility = View.VISIBLE
                    }
                    if (productList.isNotEmpty()) {
                        productList.clear()
                        mRecyclerView.removeAllViews()
                    }
                    productList.addAll(list.orEmpty())
                    adapter?.notifyDataSetChanged()
                    scrollToTop()
                    hideLoading()
                }

                override fun onFailure(code: Int, msg: String) {
                    hideLoading()
                }
            })
    }

    /**
     * 跳转到RecyclerView顶部
     */
    private fun scrollToTop() {
        mRecyclerView.scrollToPosition(0)
        // Hides the button directly rather than waiting for the scroll listener.
        updateBackTopVisibility(false)
    }
    /**
     * 设置返回顶部按钮显示隐藏
     */
    private fun updateBackTopVisibility(showHide: Boolean) {
        if (showHide) {
            mBackTopView.visibility = View.VISIBLE
        } else {
            mBackTopView.visibility = View.GONE
        }
    }
    private fun resetPage() {
        page = 1
    }

    /**
     * Clears the page, the price range and both boolean filters, and resets the controller. It
     * leaves sortType as it is and starts no request, so the cleared values take effect on the
     * next refresh, search or sort change.
     */
    fun resetFilters() {
        resetPage()
        jdOwner = false
        withCoupon = false
        minPrice = 0
        maxPrice = 0
        mSortProductController.reset()
    }

    /**
     * Empties cache if one is set; it is open, so subclasses can override it. onDestroyView calls
     * it after the view is torn down.
     */
    open fun clearCache() {
        if (cache != null) {
            cache!!.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
