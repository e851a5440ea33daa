/*
 * Shared base for the app's view models. The constructor pulls the account helper, API repository,
 * executors and config holder from the application's dependency component, so the Application
 * passed in must be an OscarApplication or the casts throw. A registry of data-binding callbacks
 * backs addOnPropertyChangedCallback, removeOnPropertyChangedCallback and notifyPropertyChanged. Five event streams let subclasses and callers post errors,
 * messages, progress, flags and completion. Whatever disposables holds is released in onCleared.
 */
package com.lanlenex.oscar.viewmodel;

import android.app.Application;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.AndroidViewModel;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.accounts.AccountManagerHelper;
import com.lanlenex.oscar.util.events.EventLiveData;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class BaseViewModel extends AndroidViewModel implements Observable {

    /**
     * Disposed in onCleared, which ties anything added here to the view model's lifetime.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public AccountManagerHelper accountManager;
    public ApiRepository networkClient;
    public AppExecutors executor;
    public ProjectConfigHolder preferences;

    /**
     * Callbacks added through addOnPropertyChangedCallback and removed through removeOnPropertyChangedCallback live here, and notifyPropertyChanged reports
     * changes through it.
     */
    public PropertyChangeRegistry dataBindingRegistry;

    public EventLiveData<Integer> errorEvent = new EventLiveData<>();
    public EventLiveData<Integer> messageEvent = new EventLiveData<>();
    public EventLiveData<Integer> progressEvent = new EventLiveData<>();
    public EventLiveData<Boolean> booleanEvent = new EventLiveData<>();
    public EventLiveData<Boolean> completedEvent = new EventLiveData<>();

    public BaseViewModel(Application app) {
        super(app);

        // Throws ClassCastException if the application is not an OscarApplication.
        AppComponent component = (AppComponent) ((OscarApplication) app).appComponent;

        accountManager = component.accountManagerHelperProvider.get();
        networkClient = component.apiRepositoryProvider.get();
        executor = component.appExecutorsProvider.get();
        preferences = component.projectConfigHolderProvider.get();

        dataBindingRegistry = new PropertyChangeRegistry();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        dataBindingRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        dataBindingRegistry.remove(callback);
    }

    public void notifyPropertyChanged(int fieldId) {
        // Reaches every callback registered via addOnPropertyChangedCallback, with this view model
        // as the sender and fieldId naming the changed property.
        dataBindingRegistry.notifyCallbacks(this, fieldId, null);
    }

    public void postBooleanEvent(boolean val) {
        booleanEvent.postEvent(val);
    }

    public void postError(int resId) {
        errorEvent.postEvent(resId);
    }

    public void notifyCompleted() {
        completedEvent.postEvent(Boolean.TRUE);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Runs after super.onCleared, so held Rx subscriptions stop delivering once the view model
        // is cleared.
        disposables.dispose();
    }
}
