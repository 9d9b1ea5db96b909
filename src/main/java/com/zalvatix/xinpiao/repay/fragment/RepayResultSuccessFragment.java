/*
 * Shows a successful repay result, with the same flow as the other result screens: the entity
 * travels through the arguments under "param1", onCreate restores it, onCreateView inflates the
 * binding and initView binds it.
 */
package com.zalvatix.xinpiao.repay.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvatix.xinpiao.binding.FragmentRepayResultSuccessBinding;
import com.zalvatix.xinpiao.record.fragment.BaseLazyFragment;
import com.zalvatix.xinpiao.repay.entity.RepayResultEntity;

public class RepayResultSuccessFragment extends BaseLazyFragment {

    private RepayResultEntity entity;

    private FragmentRepayResultSuccessBinding binding;

    public static RepayResultSuccessFragment newInstance(RepayResultEntity entity) {
        RepayResultSuccessFragment fragment = new RepayResultSuccessFragment();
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
        // With no arguments the entity stays null, and the binding is left without a result
        // instead of being given null.
        if (entity != null) {
            binding.setResult(entity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads the key written by newInstance; a missing Bundle leaves entity null.
            entity = (RepayResultEntity) getArguments().getSerializable("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to container; initView uses this binding.
        binding = FragmentRepayResultSuccessBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
