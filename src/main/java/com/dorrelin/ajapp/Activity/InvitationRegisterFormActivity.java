/*
 * Runs a multi-page invitation registration form as a ViewPager2 of form fragments that the user
 * cannot swipe; pages move only when fragments post EventBus events. On start, the launch intent's
 * result is written to MMKV-backed storage through InvitationRegisterHelper. The stored submit
 * info then decides whether the vehicle-owner page is shown, and the stored page index decides
 * where the form opens. Every page change is written back to storage. Validation success on the
 * last page submits the data and opens the result activity.
 */
package com.dorrelin.ajapp.Activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import cn.hutool.core.collection.CollectionUtil;

import com.dorrelin.ajapp.Base.activity.BaseAJActivity;
import com.dorrelin.ajapp.Enums.InvitationRegisterItemPage;
import com.dorrelin.ajapp.Fragment.InvitationRegisterFormFragment;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.InvitationRegisterFormPresenter;
import com.dorrelin.ajapp.Presenter.SimpleResultListener;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.InvitationRegisterHelper;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.common.adapter.CommonPagerAdapter;
import com.dorrelin.ajapp.databinding.ActivityInvitationRegisterFormBinding;
import com.dorrelin.ajapp.event.ChangeVehicleOwnerEvent;
import com.dorrelin.ajapp.event.InvitationRegisterPagePreStepEvent;
import com.dorrelin.ajapp.event.InvitationRegisterPageSuccessEvent;
import com.dorrelin.ajapp.event.MaxPageChangeEvent;
import com.dorrelin.ajapp.vo.InvitationCheckCodeResultVO;
import com.dorrelin.ajapp.vo.InvitationSubmitInfoVO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvitationRegisterFormActivity extends BaseAJActivity<ActivityInvitationRegisterFormBinding> implements InvitationRegisterFormPresenter {
    private CommonPagerAdapter mAdapter;
    /**
     * Page number of the last enum constant, so the enum's declaration order decides this value;
     * it is the page total used when the vehicle-owner page is included.
     */
    private final static int totalPageSize = InvitationRegisterItemPage.values()[InvitationRegisterItemPage.values().length - 1].getPageNumber();
    /**
     * Zero-based index of the visible page, kept in sync by mOnPageChangeCallback.
     */
    private int mCurrentPage = 0;
    /**
     * Pages sent back for correction; handed to every fragment and left empty when the intent
     * carries no result.
     */
    private List<InvitationCheckCodeResultVO.ResubmitInfo> resubmitInfos = new ArrayList<>();

    /**
     * A null result launches the form with no extra, so initResubmit leaves the stored code,
     * submit info and page from an earlier visit untouched.
     */
    public static void start(Context context, InvitationCheckCodeResultVO result) {
        Intent starter = new Intent(context, InvitationRegisterFormActivity.class);
        if (result != null) {
            starter.putExtra("invitationCheckCodeResultVO", result);
        }
        context.startActivity(starter);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_invitation_register_form;
    }

    @Override
    protected boolean registerEvent() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.s_input_person_info_pls);
    }

    @Override
    public void initView() {
        super.initView();

        // Swiping is off, so the event handlers below are the only way between pages, and they
        // move one page at a time.
        mBinding.vpGroupList.setUserInputEnabled(false);
        mAdapter = new CommonPagerAdapter(this);
        mBinding.vpGroupList.setAdapter(mAdapter);
        mBinding.vpGroupList.registerOnPageChangeCallback(mOnPageChangeCallback);
        // Must run before the stored submit info is read, because it may overwrite that info with
        // the one from the intent.
        resubmitInfos = initResubmit();
        InvitationSubmitInfoVO mmkvSubmitInfo = InvitationRegisterHelper.getMMKVSubmitInfo();
        int totalCurrentPage = 0;
        // totalCurrentPage becomes 1, dropping the owner page, when there is no stored vehicle
        // info or vehicleOwner is not 2; with owner 2 it stays 0.
        if (mmkvSubmitInfo == null || mmkvSubmitInfo.getVehicleInfo() == null) {
            totalCurrentPage = 1;
        } else if (2 != mmkvSubmitInfo.getVehicleInfo().getVehicleOwner()) {
            totalCurrentPage = 1;
        }
        // Page total given to the first six fragments; with owner 1 it is totalPageSize - 1,
        // matching the six pages the adapter will hold.
        int finalTotalCurrentPage = totalPageSize - totalCurrentPage;

        fragments.add(InvitationRegisterFormFragment.newInstance(finalTotalCurrentPage, resubmitInfos, InvitationRegisterItemPage.IDENTITY_INFO));
        fragments.add(InvitationRegisterFormFragment.newInstance(finalTotalCurrentPage, resubmitInfos, InvitationRegisterItemPage.FILE_UPLOAD));
        fragments.add(InvitationRegisterFormFragment.newInstance(finalTotalCurrentPage, resubmitInfos, InvitationRegisterItemPage.BANK_INFO));
        fragments.add(InvitationRegisterFormFragment.newInstance(finalTotalCurrentPage, resubmitInfos, InvitationRegisterItemPage.DRIVER_INFO));
        fragments.add(InvitationRegisterFormFragment.newInstance(finalTotalCurrentPage, resubmitInfos, InvitationRegisterItemPage.DOCUMENTS_INFO));
        fragments.add(InvitationRegisterFormFragment.newInstance(finalTotalCurrentPage, resubmitInfos, InvitationRegisterItemPage.VEHICLE_INFO));
        // The owner page always gets the full total, since it is only shown when all pages are.
        fragments.add(InvitationRegisterFormFragment.newInstance(totalPageSize, resubmitInfos, InvitationRegisterItemPage.VEHICLE_OWNER_INFO));
        //车辆所有人不为2时，不加最后的车主信息填写页面
        for (int i = 0; i < fragments.size() - totalCurrentPage; i++) {
            // All seven fragments stay in the fragments list so onChangeVehicleOwner can add the
            // last one back later; only the adapter is trimmed.
            mAdapter.addFragment(fragments.get(i));
        }
    }

    /**
     * Copies the intent's check-code result into storage and returns its resubmit list. The stored
     * page becomes the lowest returned page number minus one, turning a 1-based page number into a
     * 0-based pager index; a lowest page of 3 opens index 2. With no returned pages it resets to
     * index 0. CollectionUtil.min needs ResubmitInfo to be comparable.
     */
    private List<InvitationCheckCodeResultVO.ResubmitInfo> initResubmit() {
        if (getIntent().hasExtra("invitationCheckCodeResultVO")) {
            InvitationCheckCodeResultVO result = (InvitationCheckCodeResultVO) getIntent().getSerializableExtra("invitationCheckCodeResultVO");
            if (result == null) return new ArrayList<>();
            InvitationRegisterHelper.setMMKVInvitationCode(result.getCode());
            if (result.getSubmitInfo() != null)
                InvitationRegisterHelper.setMMKVSubmitInfo(result.getSubmitInfo());
            List<InvitationCheckCodeResultVO.ResubmitInfo> resubmitInfo = result.getResubmitInfo();
            if (!ValidationUtil.isEmpty(resubmitInfo)) {
                //设置被退回的最小页
                InvitationRegisterHelper.setMMKVPage(CollectionUtil.min(resubmitInfo).getPageNumber() - 1);
                return resubmitInfo;
            }
            InvitationRegisterHelper.setMMKVPage(0);
        }
        return new ArrayList<>();
    }

    @Override
    public void initData() {
        super.initData();
        // Resumes at the stored index, set by initResubmit or left by the page callback on an
        // earlier visit; setCurrentItem fires onPageSelected, which stores it again.
        mCurrentPage = InvitationRegisterHelper.getMMKVPage();
        mBinding.vpGroupList.setCurrentItem(mCurrentPage);
    }


    /**
     * Reads the driver name from the first fragment, the identity-info page; returns null only if
     * no fragments were created.
     */
    public String getDriverInfo() {
        if (!fragments.isEmpty()) {
            InvitationRegisterFormFragment invitationRegisterFormFragment = (InvitationRegisterFormFragment) fragments.get(0);
            return invitationRegisterFormFragment.getDriverName();
        }
        return null;
    }

    private final List<Fragment> fragments = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageValidationSuccess(InvitationRegisterPageSuccessEvent event) {
        // The last page is the adapter's last item, so it shifts with the owner page: index 5 with
        // six pages, 6 with seven.
        if (mCurrentPage == mAdapter.getItemCount() - 1) {
            showWaitDialog();
            submitInfo(new SimpleResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> data, String message) {
                    dismissWaitDialog();
                    // The result screen gets no extra, so only its back button is wired.
                    finish();
                    InvitationRegisterResultActivity.start(InvitationRegisterFormActivity.this, null);
                }
            });
        } else {
            mBinding.vpGroupList.setCurrentItem(mCurrentPage + 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPagePreStep(InvitationRegisterPagePreStepEvent event) {
        // Does nothing on the first page.
        if (mCurrentPage > 0) {
            mBinding.vpGroupList.setCurrentItem(mCurrentPage - 1);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeVehicleOwner(ChangeVehicleOwnerEvent event) {
        // The owner page is the last entry in fragments whether or not the adapter currently holds
        // it.
        Fragment lastFragment = fragments.get(fragments.size() - 1);
        if ("1".equals(event.getValue())) {
            // The item-count checks turn repeated events with the same value into no-ops, so the
            // page is never removed or added twice; values other than 1 and 2 change nothing.
            if (mAdapter.getItemCount() == fragments.size()) {
                mAdapter.removeFragment(lastFragment);
                // Posts the new page total to any subscriber.
                EventBus.getDefault().post(new MaxPageChangeEvent(totalPageSize - 1));
            }
        } else if ("2".equals(event.getValue())) {
            if (mAdapter.getItemCount() < fragments.size()) {
                mAdapter.addFragment(lastFragment);
                EventBus.getDefault().post(new MaxPageChangeEvent(totalPageSize));
            }
        }
    }

    private final ViewPager2.OnPageChangeCallback mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Storing each selected page lets the form reopen at the same page later.
            mCurrentPage = position;
            InvitationRegisterHelper.setMMKVPage(mCurrentPage);
        }

    };

    @Override
    protected void onDestroy() {
        // Unregistered so the pager stops calling back into the destroyed activity.
        mBinding.vpGroupList.unregisterOnPageChangeCallback(mOnPageChangeCallback);
        super.onDestroy();
    }
}
