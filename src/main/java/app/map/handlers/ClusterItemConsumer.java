package app.map.handlers;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 *  An adapter passing results to a {@link Function1}.
 */
public final class ClusterItemConsumer implements OnSuccessListener<Object> {
    
    /** Wrapped function */
    public final Function1 consumer;
    
    /**
     *  Sole constructor.
     */
    public ClusterItemConsumer(final Function1 consumer) {
        this.consumer = consumer;
    }
    
    @Override
    public void onSuccess(final Object item) {
        consumer.invoke(item);
    }
}
