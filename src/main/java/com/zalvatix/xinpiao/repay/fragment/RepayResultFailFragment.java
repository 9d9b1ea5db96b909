/*
 * Shows a failed repay result. newInstance stores a RepayResultEntity in the arguments, and
 * onCreate reads it back. onCreateView inflates the binding, and initView hands the entity to it.
 */
package com.zalvatix.xinpiao.repay.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvatix.xinpiao.binding.FragmentRepayResultFailBinding;
import com.zalvatix.xinpiao.record.fragment.BaseLazyFragment;
import com.zalvatix.xinpiao.repay.entity.RepayResultEntity;

public class RepayResultFailFragment extends BaseLazyFragment {

    private RepayResultEntity entity;

    private FragmentRepayResultFailBinding binding;

    /**
     * The entity goes through the argument Bundle under the key "param1", which onCreate reads
     * with the same key, so both must change together.
     */
    public static RepayResultFailFragment newInstance(RepayResultEntity entity) {
        RepayResultFailFragment fragment = new RepayResultFailFragment();
        Bundle args = new Bundle();
        args.putSerializable("param1", entity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        // Uses the binding assigned in onCreateView, so this must run after that method.
        binding.setResult(entity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            entity = (RepayResultEntity) getArguments().getSerializable("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passes false so the root is not attached to container here.
        binding = FragmentRepayResultFailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
