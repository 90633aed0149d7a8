package app.map.handlers;

import k6.l_2;

/**
 *  An adapter passing results to a {@link l_2}.
 */
public final class ClusterItemConsumer implements h4.e_2 {
    
    /** Wrapped function */
    public final l_2 consumer;
    
    /**
     *  Sole constructor.
     */
    public ClusterItemConsumer(final l_2 consumer) {
        this.consumer = consumer;
    }
    
    @Override
    public void b(final Object item) {
        consumer.e(item);
    }
}
