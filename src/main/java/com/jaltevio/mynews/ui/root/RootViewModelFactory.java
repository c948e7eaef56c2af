/*
 * Builds a MyNewsExecutor by passing the topic repository, session manager, sync state, main
 * context and IO context to its constructor in that order.
 */
package com.jaltevio.mynews.ui.root;

import app.repository.SyncState;
import app.repository.TopicRepository;
import auth2.SessionManager2;
import kotlin.coroutines.CoroutineContext;

public final class RootViewModelFactory {
    public static MyNewsExecutor newInstance(TopicRepository repository,
        SessionManager2 sessionManager, SyncState syncState, CoroutineContext mainContext,
        CoroutineContext ioContext){
        return new MyNewsExecutor(repository,sessionManager,syncState, mainContext,ioContext);
    }
}
