/*
 * Fills the task confirmation screen from a TaskConfirmModel. Four text views get a prefixed
 * dispatch task number, creation time, dispatch name and package size text, and a view-all control
 * is shown only when more than ten waybill numbers exist. setTaskData, or setVariable with id 7,
 * stores the model and sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings later turns
 * these into extra bits that choose which getters to call, and a null model skips every getter and
 * blanks the texts. The dirty-bit field is read and written under a lock on the binding.
 */
package com.dorrelin.ajapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.model.TaskConfirmModel;

import java.util.List;

public class ActivityTaskConfirmBindingImpl extends ActivityTaskConfirmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views reached by id only take slots 6 to 12; slots 0 to 5 hold the root, the four bound
        // text views and the view-all control.
        sViewsWithIds.put(R.id.cv_top, 6);
        sViewsWithIds.put(R.id.cl_order, 7);
        sViewsWithIds.put(R.id.tv_order_num_list_title, 8);
        sViewsWithIds.put(R.id.tv_serial_head, 9);
        sViewsWithIds.put(R.id.tv_order_num_head, 10);
        sViewsWithIds.put(R.id.rv_order_num, 11);
        sViewsWithIds.put(R.id.tv_confirm, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slots 1 to 4, in order, receive tasknumber, createtime, the dispatch name and the package
     * size text in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityTaskConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 0 to 5 for bound views plus the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityTaskConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the parent in its parameter order, taken from slots 7, 6, 11, 12, 10, 8, 9
        // and 5.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvViewAll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; together with 0x1 it forms the 0x3 mask that every
                // recompute step tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is the task data variable; other ids return false, and a value of the wrong type
        // fails the cast with ClassCastException.
        if (7 == variableId) {
            setTaskData((com.dorrelin.ajapp.model.TaskConfirmModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTaskData(@Nullable com.dorrelin.ajapp.model.TaskConfirmModel TaskData) {
        this.mTaskData = TaskData;
        synchronized(this) {
            // OR-ed in so a pending 0x2 is kept; notifyPropertyChanged then reports id 7 and a
            // rebind is requested rather than done at once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a setTaskData during this pass sets
        // new bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String taskDataDispatchTaskNumber = null;
        java.lang.CharSequence taskDataPackageSizeSpannable = null;
        int moreVisibility = 0;
        List<TaskConfirmModel.RecordVO> taskDataWaybillNumberList = null;
        java.lang.String createtime = null;
        boolean wayBillIsEmpty = false;
        boolean hideMore = false;
        int taskDataWaybillNumberListSize = 0;
        boolean waybillCountAtMostTen = false;
        boolean flag = false;
        java.lang.String taskDataTaskCreateTime = null;
        java.lang.String taskDataDispatchName = null;
        com.dorrelin.ajapp.model.TaskConfirmModel taskData = mTaskData;
        java.lang.String tasknumber = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // read taskData == null
                flag = (taskData) == (null);
            // A null model sets 0x20, 0x200, 0x800, 0x2000 and 0x8000; a present one sets 0x10,
            // 0x100, 0x400, 0x1000 and 0x4000, and only those five enable the getter blocks below.
            if((dirtyFlags & 0x3L) != 0) {
                if(flag) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {



                if (taskData != null) {
                    // read taskData.getPackageSizeSpannable()
                    taskDataPackageSizeSpannable = taskData.getPackageSizeSpannable();
                }
        }

        // A null waybill list counts as empty here; a present but empty list does not, and its
        // size decides further down.
        if ((dirtyFlags & 0x10L) != 0) {



                if (taskData != null) {
                    // read taskData.waybillNumberList
                    taskDataWaybillNumberList = taskData.getWaybillNumberList();
                }


                // read (taskData.waybillNumberList) == (null)
                wayBillIsEmpty = ((taskDataWaybillNumberList) == (null));
        }

        // String concatenation turns a null creation time into the text ":null", because Java
        // renders a null reference as "null".
        if ((dirtyFlags & 0x1000L) != 0) {



                if (taskData != null) {
                    // read taskData.taskCreateTime
                    taskDataTaskCreateTime = taskData.getTaskCreateTime();
                }


                // read (":") + (taskData.taskCreateTime)
                createtime = (":") + (taskDataTaskCreateTime);
        }

        // Example: a dispatchTaskNumber of "D7" gives ":D7".
        if ((dirtyFlags & 0x4000L) != 0) {



                if (taskData != null) {
                    // read taskData.dispatchTaskNumber
                    taskDataDispatchTaskNumber = taskData.getDispatchTaskNumber();
                }


                // read (":") + (taskData.dispatchTaskNumber)
                tasknumber = (":") + (taskDataDispatchTaskNumber);
        }

        // The dispatch name variable is reused to hold the prefixed text.
        if ((dirtyFlags & 0x100L) != 0) {



                if (taskData != null) {
                    // read taskData.dispatchName
                    taskDataDispatchName = taskData.getDispatchName();
                }


                // read (":") + (taskData.dispatchName)
                taskDataDispatchName = (":") + (taskDataDispatchName);
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // For a null model the prefixed texts were never built, so each is set to the empty
            // string here and the waybill list counts as empty.
            if(flag) {
                    // read true
                    wayBillIsEmpty = flag;
                    // read ""
                    tasknumber = "";
            }
            if(flag) {
                    // read ""
                    taskDataDispatchName = "";
            }
            if(flag) {
                    // read ""
                    taskDataPackageSizeSpannable = "";
            }
            if(flag) {
                    // read ""
                    createtime = "";
            }
            // 0x8 when the list counts as empty, else 0x4, and only 0x4 triggers the size check.
            if((dirtyFlags & 0x3L) != 0) {
                if(wayBillIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // Example: 12 numbers give false and leave the view-all control visible; 10 numbers, or an
        // empty list, give true.
        if ((dirtyFlags & 0x4L) != 0) {



                // Reads the list again for the size test; the null check below keeps the size at 0
                // if the getter now returns null.
                if (taskData != null) {
                    // read taskData.waybillNumberList
                    taskDataWaybillNumberList = taskData.getWaybillNumberList();
                }


                if (taskDataWaybillNumberList != null) {
                    // read (taskData.waybillNumberList == null) ? 0 : (taskData.waybillNumberList.size())
                    taskDataWaybillNumberListSize = (taskDataWaybillNumberList.size());
                }
                // read (taskData.waybillNumberList.size()) <= (10)
                waybillCountAtMostTen = (taskDataWaybillNumberListSize) <= (10);
        }

        // hideMore is true for a null model, a null list, or ten or fewer numbers.
        if ((dirtyFlags & 0x3L) != 0) {

                // read (taskData == null) ? true : ((taskData.waybillNumberList) == (null)) ? true : ((taskData.waybillNumberList.size()) <= (10))
                hideMore = ((wayBillIsEmpty) ? (true) : (waybillCountAtMostTen));
            if((dirtyFlags & 0x3L) != 0) {
                if(hideMore) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // Example: a model with 11 waybill numbers makes hideMore false, so the control is
                // VISIBLE; a null model makes it GONE.
                moreVisibility = ((hideMore) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Writes all five views whenever 0x1 or 0x2 was dirty; a null model passes empty texts,
        // not ":null".
        if ((dirtyFlags & 0x3L) != 0) {

            com.dorrelin.ajapp.Util.TextViewAdapter.setAppendText(this.mboundView1, tasknumber);
            com.dorrelin.ajapp.Util.TextViewAdapter.setAppendText(this.mboundView2, createtime);
            com.dorrelin.ajapp.Util.TextViewAdapter.setAppendText(this.mboundView3, taskDataDispatchName);
            com.dorrelin.ajapp.Util.TextViewAdapter.setAppendText(this.mboundView4, (java.lang.CharSequence) taskDataPackageSizeSpannable);
            this.tvViewAll.setVisibility(moreVisibility);
        }
    }
    /**
     * All bits are set at first; the constructor's invalidateAll narrows this to 0x2 before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
