/*
 * Inflates the terms screen and fills its vertical list from two resource arrays, tos_texts and
 * tos_sizes, which TosAdapter pairs by index. ButterKnife.bind has to run before recyclerView is
 * used, because that call assigns the field.
 */
package com.obbevex.randivonal.ui.help.tos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;

public class TosFragment extends Fragment {

    @BindView(R.id.tos_rv) RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.help_tos_fragment, container, false);
        ButterKnife.bind(this, view);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        String[] texts = getResources().getStringArray(R.array.tos_texts);
        // tos_sizes is indexed alongside tos_texts, so it needs at least one entry per paragraph.
        int[] sizes = getResources().getIntArray(R.array.tos_sizes);
        recyclerView.setAdapter(new TosAdapter(texts, sizes));
        return view;
    }
}
