/*
 * Handles a `HotGoodsFragment` load-more reply: it appends the parsed goods to the owner's
 * adapter. On failure it shows a no-more-data toast for code 1 and the error otherwise, and it
 * always ends the load-more indicator.
 */
package com.solnofen.android.fragment;

import app.api.ApiCallback;

import app.util.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.solnofen.android.entity.HotGoods;

import java.util.List;

class LoadMoreCallback implements ApiCallback<String> {
    final HotGoodsFragment owner;

  LoadMoreCallback(HotGoodsFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onSuccess(String s, String msg) {
    List<HotGoods> arrayList = JSON.parseArray(s, HotGoods.class);
    owner.adapter.addData(arrayList);
    owner.refreshLayout.finishLoadMore();
  }

  @Override
  public void onFailure(int code, String msg) {
    if (code == 1) {
      ToastUtils.show("没有更多数据了");
    } else {
      ToastUtils.showError(code, msg);
    }
    owner.refreshLayout.finishLoadMore();
  }
}
