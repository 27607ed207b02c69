/*
 * Shows an account-binding screen and routes clicks on its back button, its account rows and its
 * delete row through a single click method. The matching view-binding class attaches that method
 * to the views, so every id listed in the OnClick annotation must exist in the inflated layout.
 * The first account row opens AccountBindFragment2 in the container through the fragment manager
 * singleton. Every other listed view, back included, pops the top fragment for the current
 * activity.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.manager.A13FragmentManager;

public class AccountBindFragment extends BaseFragment {
    @Override
    public String setClassName() {
        // Returns the unqualified name, AccountBindFragment, as this fragment's name.
        return AccountBindFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself; passing true would attach it twice.
        return inflater.inflate(R.layout.fragment_account_bind_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick({R.id.ic_back, R.id.account_layout, R.id.account_layout1, R.id.account_layout2,
            R.id.account_layout3, R.id.account_layout4, R.id.delete_account})
    public void click(View view) {
        // Dispatches on the clicked view's id. Only ids from the annotation ever reach this
        // switch, and it has no default branch.
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.account_layout:
                // A new AccountBindFragment2 instance is built on every click of this row.
                A13FragmentManager.getInstance().addFragment(R.id.container, new AccountBindFragment2(), true);
                break;
            case R.id.account_layout1:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.account_layout2:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.account_layout3:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.account_layout4:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.delete_account:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;

        }
    }

}
