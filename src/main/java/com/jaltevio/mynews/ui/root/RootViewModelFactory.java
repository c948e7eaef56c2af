package com.jaltevio.mynews.ui.root;

import app.repository.SyncState;
import repository.TopicRepository;
import auth2.SessionManager2;
import dispatchers.AppDispatcher;
import ez.d_2;

public final class RootViewModelFactory implements d_2 {
    public static MyNewsExecutor newInstance(TopicRepository repository,
        SessionManager2 sessionManager, SyncState syncState, AppDispatcher mainContext,
        AppDispatcher ioContext){
        return new MyNewsExecutor(repository,sessionManager,syncState, mainContext,ioContext);
    }
}
