package testsupport;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quandaren.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import core.app.base.adapter.HeaderFooterAdapter;

/**
 * Taps what a user sees, and reads the goods list (BaseGoodsFragment's) that a page shows.
 */
public final class Pages {

    private Pages() {
    }

    /** Taps the text under root as a user does: the nearest view that takes the click. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The view under root that shows the text, or null. */
    public static View find(View root, String text) {
        return find(root, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
    }

    /** The first view, depth first from view itself, that matches, or null. */
    public static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first goods list under root, once its first page has arrived. */
    public static RecyclerView goodsList(View root) {
        RecyclerView list = root.findViewById(R.id.id_recyclerview);
        Await.until(() -> list.getAdapter() != null && ((HeaderFooterAdapter) list.getAdapter()).getDataCount() > 0);
        return list;
    }

    /** The titles of the goods that the list holds, as their rows show them. */
    public static List<String> titles(RecyclerView list) {
        HeaderFooterAdapter adapter = (HeaderFooterAdapter) list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getDataCount(); i++) {
            titles.add(text(list, i, R.id.pi_title));
        }
        return titles;
    }

    /** The text that the view id shows in the list's goods row, bound as the list binds it. */
    public static String text(RecyclerView list, int row, int id) {
        HeaderFooterAdapter adapter = (HeaderFooterAdapter) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateDataViewHolder(list);
        adapter.onBindDataViewHolder(holder, row);
        return MeTab.text(holder.itemView, id);
    }
}
