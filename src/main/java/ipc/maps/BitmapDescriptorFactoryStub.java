package ipc.maps;

/**
 *  A BitmapDescriptorFactory stub class.
 */
public abstract class BitmapDescriptorFactoryStub extends BinderStub implements BitmapDescriptorFactoryDelegate {
    
    public static final int VERSION = 0;
    
    protected BitmapDescriptorFactoryStub() {
        super(null);
    }
}
