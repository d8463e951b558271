// Stand-in for the help-center SDK's result callback, imported under this short name (outside code, not served).
package m.p.e;

public interface f<T> {
    void onSuccess(T result);
}
