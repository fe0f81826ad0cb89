package com.solnofen.android.activity;

import android.os.Bundle;

import com.quandaren.android.R;
import com.solnofen.android.fragment.CategoryTabFragment;

/**
 * The goods of one category, a page for each of its subcategories: CategoryTabFragment for the
 * "gs_parent_cate_id" extra, under the "title" extra.
 */
public class ProductsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products);
        if (savedInstanceState == null) {
            CategoryTabFragment fragment = new CategoryTabFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentcontainer, fragment).commit();
        }
    }
}
