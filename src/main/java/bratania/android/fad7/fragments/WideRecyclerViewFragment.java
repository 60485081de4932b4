package bratania.android.fad7.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bratania.android.underdogs.Nullable;

/**
 * A fragment whose view is a full-width vertical {@link RecyclerView}.
 */
public class WideRecyclerViewFragment extends Fragment {

    private RecyclerView recyclerView;

    public WideRecyclerViewFragment() {
        // Subclasses put their input into the arguments right after construction.
        setArguments(new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return recyclerView;
    }

    /**
     * Sets the adapter of the list. Call it once the view is created.
     */
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }
}
