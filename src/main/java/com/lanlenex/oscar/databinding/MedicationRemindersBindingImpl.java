/*
 * Binds a MedicationRemindersViewModel to the reminders screen, where five of its LiveData fields
 * drive scroll positions, the date adapter's selection, the reminders list contents and whether
 * the left icon is enabled. Observable slots 0 to 4 hold those LiveData fields and slot 5 the view
 * model; each slot sets dirty bit 1 shifted by its slot number, and 0x40 marks the first pass.
 * executeBindings re-registers each LiveData as it reads it, so replacing the view model moves the
 * observers onto the new instance's fields. Clicks on the left and right icons step a counter in
 * the view model down or up and reload the reminders.
 */
package com.lanlenex.oscar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.medications.DateAdapter;
import com.lanlenex.oscar.apps.viewmodels.medication.MedicationRemindersViewModel;
import com.lanlenex.oscar.generated.callback.ClickCallback;
import com.lanlenex.oscar.model.MedicationReminder;
import com.lanlenex.oscar.util.uicomponents.RecyclerScrollHelper;

import java.util.List;

public class MedicationRemindersBindingImpl extends MedicationRemindersBinding implements ClickCallback.ClickCallbackListener {

    /**
     * The close button (slot 6) and title (slot 7) are found only by id and get no bound values.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // dirty flag
    public long mDirtyFlags = -1L;
    // variables
    public final View.OnClickListener mCallback1;
    /**
     * mCallback1 serves the left icon and mCallback2 the right icon.
     */
    public final View.OnClickListener mCallback2;

    static {
        sViewsWithIds.put(R.id.ibClose, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
    }

    public MedicationRemindersBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight views: the root at 0, bound views at 1 to 5, and the id-only views at 6 and 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private MedicationRemindersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots: five LiveData fields and the view model itself.
        super(bindingComponent, root, 6
            , (ImageButton) bindings[6]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[7]
            );
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.medicationsList.setTag(null);
        this.remindersList.setTag(null);
        this.schedulesList.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        mCallback2 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask in executeBindings, so it alone makes the first pass write
                // every view and attach the listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(MedicationRemindersViewModel ViewModel) {
        // Slot 5 observes the view model; its LiveData fields get slots 0 to 4 when
        // executeBindings reads them.
        updateRegistration(5, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot to bit: 0 remainingCount 0x1, 1 hasReminders 0x2, 2 reminders 0x4, 3 durationDays
        // 0x8, 4 remainingDoses 0x10, 5 view model 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRemainingCount((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelHasReminders((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelReminders((LiveData<List<MedicationReminder>>) object, fieldId);
            case 3 :
                return onChangeViewModelDurationDays((LiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelRemainingDoses((LiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModel((MedicationRemindersViewModel) object, fieldId);
        }
        return false;
    }
    // field 0 means the whole observed object changed
    private boolean onChangeViewModelRemainingCount(LiveData<Integer> ViewModelRemainingCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasReminders(LiveData<Boolean> ViewModelHasReminders, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReminders(LiveData<List<MedicationReminder>> ViewModelReminders, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDurationDays(LiveData<Integer> ViewModelDurationDays, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemainingDoses(LiveData<Integer> ViewModelRemainingDoses, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(MedicationRemindersViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MedicationRemindersViewModel viewModel = this.viewModel;
        int schedulesPosition;
        boolean hasReminders;
        List reminders;
        int selectedPosition;
        int medicationsPosition;
        // 0x7f is the union of all seven bits; when none is set, every value keeps its default and
        // nothing below is written.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Each value is recomputed when its own bit, the view model bit 0x20 or the first-pass
            // bit 0x40 is set; 0x61 is 0x40, 0x20 and 0x1 together.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.remainingCount;
                } else {
                    data = null;
                }
                // Registering the current LiveData in slot 0 replaces what that slot observed
                // before, so later value changes arrive through onFieldChange.
                updateLiveDataRegistration(0, data);
                // safeUnbox turns a missing LiveData or a null value into 0; remainingCount's
                // value becomes the scroll position of schedulesList.
                schedulesPosition = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                schedulesPosition = 0;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.hasReminders;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(1, data);
                // A missing LiveData or a null value counts as false and disables the left icon.
                hasReminders = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hasReminders = false;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<List<MedicationReminder>> remindersData;
                if (viewModel != null) {
                    remindersData = viewModel.reminders;
                } else {
                    remindersData = null;
                }
                // reminders stays null when there is no view model or no value yet, and that null
                // is submitted to the list below.
                updateLiveDataRegistration(2, remindersData);
                if (remindersData != null) {
                    reminders = remindersData.getValue();
                } else {
                    reminders = null;
                }
            } else {
                reminders = null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.durationDays;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(3, data);
                // durationDays becomes the selected position in the medications list's
                // DateAdapter; null gives 0.
                selectedPosition = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                selectedPosition = 0;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.remainingDoses;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(4, data);
                // remainingDoses becomes the scroll position of medicationsList; null gives 0.
                medicationsPosition = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                medicationsPosition = 0;
            }
        } else {
            reminders = null;
            medicationsPosition = 0;
            schedulesPosition = 0;
            hasReminders = false;
            selectedPosition = 0;
        }
        // Listeners are attached only on the first pass.
        if ((dirtyFlags & 0x40L) != 0) {
            this.leftIcon.setOnClickListener(mCallback1);
            this.rightIcon.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            View view = this.leftIcon;
            if (hasReminders) {
                // Without reminders the left icon is drawn at half opacity and disabled; with
                // reminders it is fully opaque and enabled again.
                view.setAlpha(1.0F);
                view.setEnabled(true);
            } else {
                view.setAlpha(0.5F);
                view.setEnabled(false);
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // medicationsList is scrolled here and may have its DateAdapter selection moved in the
            // next block; each step has its own guard.
            RecyclerScrollHelper.smoothScrollToPosition(this.medicationsList, medicationsPosition);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            RecyclerView view = this.medicationsList;
            // Without a DateAdapter, including before any adapter is set, the selection step is
            // skipped.
            if (view.getAdapter() instanceof DateAdapter) {
                // move the selection and redraw both the old and the new item
                DateAdapter adapter = (DateAdapter) view.getAdapter();
                // For example, a previous position of 2 and a new one of 5 redraw items 2 and 5.
                int previousPosition = adapter.selectedPosition;
                adapter.selectedPosition = selectedPosition;
                adapter.notifyItemChanged(previousPosition);
                adapter.notifyItemChanged(selectedPosition);
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            RecyclerView view = this.remindersList;
            // remindersList must already have a ListAdapter when any pass with 0x4, 0x20 or 0x40
            // runs; a missing adapter also fails this check and throws.
            if (!(view.getAdapter() instanceof ListAdapter)) {
                throw new IllegalArgumentException("Cannot submit list for not ListAdapter adapter");
            }
            ((ListAdapter) view.getAdapter()).submitList(reminders);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // schedulesList is scrolled to the remainingCount value computed above.
            RecyclerScrollHelper.smoothScrollToPosition(this.schedulesList, schedulesPosition);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Id 1 is the left icon and id 2 the right icon; any other id does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                MedicationRemindersViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // The week is incremented before it is passed to remainingCount, so 3 becomes
                    // 4; the counts are then refreshed and hasReminders is given Boolean.TRUE.
                    viewModel.remainingCount.setValue(++viewModel.scheduler.weekNumber);
                    viewModel.updateCounts();
                    viewModel.hasReminders.setValue(Boolean.TRUE);
                }
            }
        } else {
            MedicationRemindersViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                // The week is decremented before it is passed to remainingCount, so 4 becomes 3;
                // the active flag is updated before the counts refresh, and hasReminders is not
                // touched.
                viewModel.remainingCount.setValue(--viewModel.scheduler.weekNumber);
                viewModel.updateActiveFlag();
                viewModel.updateCounts();
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (13 == variableId) {
            setViewModel((MedicationRemindersViewModel) variable);
            return true;
        }
        return false;
    }
}
