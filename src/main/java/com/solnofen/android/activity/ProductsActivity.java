package com.solnofen.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quandaren.android.R;
import com.solnofen.android.fragment.BlankFragment;
import com.solnofen.android.fragment.CategoryTabFragment;
import com.solnofen.android.fragment.SubImgFragment;

/**
 * The goods of one category. For the "gs_parent_cate_id" extra, CategoryTabFragment pages them by
 * its subcategories under its own title bar; else, as AppRouter.openCategory starts it, the goods
 * of "gs_query_goodsitem" under the header of "gs_query_subset_style" (SubImgFragment for "img",
 * BlankFragment for none), titled with the "title" extra.
 */
public class ProductsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products);
        boolean parentPage = getIntent().hasExtra("gs_parent_cate_id");
        findViewById(R.id.titlebar_panel).setVisibility(parentPage ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_titlebar_text)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_titlebar_back).setOnClickListener(v -> finish());
        if (savedInstanceState == null) {
            Fragment fragment = parentPage ? new CategoryTabFragment()
                    : "img".equals(getIntent().getStringExtra("gs_query_subset_style")) ? new SubImgFragment() : new BlankFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentcontainer, fragment).commit();
        }
    }
}
