/*
 * Binds an InvitationCheckCodeResultVO to the invitation register result screen, showing the
 * account, password, remarks and a progress marker according to the result's state. setResultVO
 * and invalidateAll record a dirty bit under the object lock and request a rebind. executeBindings
 * later snapshots and clears those bits, derives the texts, visibilities, a text color and a dot
 * drawable from the result, and writes them to the views. Bit 0x1 marks a new result and bit 0x2 a
 * full invalidation, and views are written only when one of them is set.
 */
package com.dorrelin.ajapp.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.vo.InvitationCheckCodeResultVO;

public class ActivityInvitationRegisterResultBindingImpl extends ActivityInvitationRegisterResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to bindings slots 13 to 18. Views without an entry here fill slots 0 to 12
        // through their layout tags, which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_progress_submit_finished, 13);
        sViewsWithIds.put(R.id.tv_progress_under_review, 14);
        sViewsWithIds.put(R.id.v_line, 15);
        sViewsWithIds.put(R.id.v_dot_1, 16);
        sViewsWithIds.put(R.id.v_dot_2, 17);
        sViewsWithIds.put(R.id.tv_back, 18);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView8;

    public ActivityInvitationRegisterResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots cover indexes 0 to 18: the root plus every tagged or id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityInvitationRegisterResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot mapBindings filled for that view, and the argument
        // order must follow the superclass constructor. A mismatch throws ClassCastException or
        // wires the wrong view. Zero observable fields are tracked.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (TextView) bindings[18]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[1]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[12]
            , (TextView) bindings[3]
            , (View) bindings[16]
            , (View) bindings[17]
            , (View) bindings[2]
            , (View) bindings[15]
            );
        // The root and the password, remarks and user-name text views are held privately; clearing
        // each tag frees it once the view has been located.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvAccountTitle.setTag(null);
        this.tvPasswordTip.setTag(null);
        this.tvPasswordTitle.setTag(null);
        this.tvProgressCurrent.setTag(null);
        this.tvReason.setTag(null);
        this.tvRemarkTitle.setTag(null);
        this.tvResubmit.setTag(null);
        this.tvUnderReviewTip.setTag(null);
        this.vDotCurrent.setTag(null);
        // setRootTag links the root to this binding. invalidateAll then schedules the first pass,
        // so until setResultVO is called the views show the null-result state.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the bits. 0x2 alone still passes the 0x3 checks in
                // executeBindings, forcing a full rebind from whatever mResultVO holds.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setResultVO or invalidateAll call until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is handled, and it is routed to setResultVO; a value of another type
        // makes the cast throw ClassCastException. Any other id returns false, so the caller can
        // tell the value was not consumed.
        if (5 == variableId) {
            setResultVO((InvitationCheckCodeResultVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResultVO(@Nullable InvitationCheckCodeResultVO ResultVO) {
        // The field is written outside the lock and read in executeBindings. The 0x1 bit is ORed
        // in, so a pending 0x2 is kept.
        this.mResultVO = ResultVO;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on id 5 are notified before the rebind is requested.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared together under the lock. A setResultVO that races with
            // this pass sets fresh bits and is rebound next time rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InvitationCheckCodeResultVO resultVO = mResultVO;
        boolean resultVOState3 = true;
        boolean resultVONotNull;
        boolean resultVONull;

        // When the result or everything is dirty, a null and a non-null result each set their own
        // group of derived bits. Later steps test these bits to decide which getters to call.
        if ((dirtyFlags & 0x3L) != 0) {
            resultVONotNull = resultVO != null;
            resultVONull = resultVO == null;
            if (resultVONotNull) {
                dirtyFlags |= 0x200L | 0x800000L;
            }
            else {
                dirtyFlags |= 0x100L | 0x400000L;
            }
            if (resultVONull) {
                dirtyFlags |= 0x2000L | 0x8000L | 0x20000L | 0x80000L;
            }
            else {
                dirtyFlags |= 0x1000L | 0x4000L | 0x10000L | 0x40000L;
            }
        }
        else {
            resultVONotNull = false;
            resultVONull = false;
        }

        // The getters run only when a non-null result set 0x4000 or 0x1000.
        String resultVOPassword = (dirtyFlags & 0x4000L) != 0 && resultVO != null ? resultVO.getPassword() : null;
        String resultVOUserName = (dirtyFlags & 0x1000L) != 0 && resultVO != null ? resultVO.getUserName() : null;

        int resultVOState;
        boolean resultVOStateIs3;
        boolean resultVOStateIs4;
        boolean resultVOStateIs2;
        // 0x840200 combines the three bits that only a non-null result sets, so getState is read
        // only in that case.
        if ((dirtyFlags & 0x840200L) != 0) {
            if (resultVO != null) {
                resultVOState = resultVO.getState();
            }
            else {
                resultVOState = 0;
            }
            if ((dirtyFlags & 0x800000L) != 0) {
                resultVOStateIs3 = resultVOState == 3;
                if ((dirtyFlags & 0x1000000L) != 0) {
                    if (resultVOStateIs3) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x40L) != 0) {
                    if (resultVOStateIs3) {
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            }
            else {
                resultVOStateIs3 = false;
            }
            // Each test needs its non-null bit. Example: getState() returning 4 gives
            // resultVOStateIs4 true and resultVOStateIs2 false.
            resultVOStateIs4 = (dirtyFlags & 0x200L) != 0 && resultVOState == 4;
            resultVOStateIs2 = (dirtyFlags & 0x40000L) != 0 && resultVOState == 2;
        }
        else {
            resultVOState = 0;
            resultVOStateIs2 = false;
            resultVOStateIs4 = false;
            resultVOStateIs3 = false;
        }

        // Remarks are read only for a non-null result, which set 0x10000.
        String resultVORemarks = (dirtyFlags & 0x10000L) != 0 && resultVO != null ? resultVO.getRemarks() : null;

        int accountVisibility;
        int remarkVisibility;
        int underReviewVisibility;
        if ((dirtyFlags & 0x3L) != 0) {
            // States 3 and 4 are forced off when there is no result, so a null result shows
            // neither the account nor the remark group.
            if (!resultVONotNull) {
                resultVOStateIs4 = false;
            }
            // without a result the texts are cleared and the under-review state is shown
            if (resultVONull) {
                resultVOUserName = "";
                resultVOPassword = "";
                resultVORemarks = "";
                resultVOStateIs2 = true;
            }
            if (!resultVONotNull) {
                resultVOStateIs3 = false;
            }
            // Records which remark branch was taken: 0x8000000 for state 4, 0x4000000 otherwise.
            dirtyFlags |= resultVOStateIs4 ? 0x8000000L : 0x4000000L;
            if ((dirtyFlags & 0x3L) != 0) {
                // Under review, meaning state 2 or a null result, picks the gray style bits. Any
                // other state sets 0x40 and 0x1000000, which trigger the color and drawable lookup
                // below.
                if (resultVOStateIs2) {
                    dirtyFlags |= 0x20L | 0x80L | 0x2000000L;
                }
                else {
                    dirtyFlags |= 0x10L | 0x40L | 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= resultVOStateIs3 ? 0x8L : 0x4L;
            }
            // Example: state 3 makes the account views VISIBLE and hides the remark and
            // under-review views; state 4 makes only the remark group VISIBLE; a state such as 1
            // leaves all three groups GONE.
            accountVisibility = resultVOStateIs3 ? View.VISIBLE : View.GONE;
            remarkVisibility = resultVOStateIs4 ? View.VISIBLE : View.GONE;
            underReviewVisibility = resultVOStateIs2 ? View.VISIBLE : View.GONE;
        }
        else {
            // These defaults never reach the views, because the final write block runs under the
            // same 0x3 condition.
            resultVORemarks = null;
            resultVOUserName = null;
            resultVOPassword = null;
            accountVisibility = 0;
            remarkVisibility = 0;
            resultVOStateIs2 = false;
            underReviewVisibility = 0;
        }

        int progressColor;
        Drawable dotDrawable;
        // Reached only for a non-null result that is not under review. resultVOState3 starts true
        // and is turned off unless the state is 3.
        if ((dirtyFlags & 0x1000040L) != 0) {
            if ((resultVO != null ? resultVO.getState() : resultVOState) != 3) {
                resultVOState3 = false;
            }
            if ((dirtyFlags & 0x1000000L) != 0) {
                if (resultVOState3) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x40L) != 0) {
                if (resultVOState3) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }
            // State 3 picks main_color and the filled main circle. Any other state, for example 4,
            // picks tip_yellow and the yellow stroked circle.
            progressColor = (dirtyFlags & 0x1000000L) != 0
                    ? getColorFromResource(tvProgressCurrent, resultVOState3 ? R.color.main_color : R.color.tip_yellow) : 0;
            dotDrawable = (dirtyFlags & 0x40L) != 0
                    ? AppCompatResources.getDrawable(vDotCurrent.getContext(),
                    resultVOState3 ? R.drawable.bg_main_circle : R.drawable.shape_bg_circle_stroke_yellow) : null;
        }
        else {
            dotDrawable = null;
            progressColor = 0;
        }

        int progressTextColor;
        Drawable dotBackground;
        if ((dirtyFlags & 0x3L) != 0) {
            // Under review overrides both choices with the gray stroked circle and text_color_666,
            // which also covers a null result.
            dotBackground = resultVOStateIs2
                    ? AppCompatResources.getDrawable(vDotCurrent.getContext(), R.drawable.shape_bg_circle_stroke_gray)
                    : dotDrawable;
            progressTextColor = resultVOStateIs2 ? getColorFromResource(tvProgressCurrent, R.color.text_color_666) : progressColor;
        }
        else {
            dotBackground = null;
            progressTextColor = 0;
        }

        // All view writes happen here in one pass, so a single setResultVO updates texts,
        // visibilities, color and dot together. Password and user name share accountVisibility,
        // and remarks share remarkVisibility.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, resultVOPassword);
            this.mboundView10.setVisibility(accountVisibility);
            TextViewBindingAdapter.setText(this.mboundView6, resultVORemarks);
            this.mboundView6.setVisibility(remarkVisibility);
            TextViewBindingAdapter.setText(this.mboundView8, resultVOUserName);
            this.mboundView8.setVisibility(accountVisibility);
            this.tvAccountTitle.setVisibility(accountVisibility);
            this.tvPasswordTip.setVisibility(accountVisibility);
            this.tvPasswordTitle.setVisibility(accountVisibility);
            this.tvProgressCurrent.setTextColor(progressTextColor);
            this.tvReason.setVisibility(remarkVisibility);
            this.tvRemarkTitle.setVisibility(remarkVisibility);
            this.tvResubmit.setVisibility(remarkVisibility);
            this.tvUnderReviewTip.setVisibility(underReviewVisibility);
            ViewBindingAdapter.setBackground(this.vDotCurrent, dotBackground);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
