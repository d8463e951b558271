// Stand-in for the download SDK's download-service handle (outside code, not served): the members
// that its service client (interfaces/toolkit/ServiceImpl) implements.
package com.briridor.virtuososdk.client;

public interface IService {

    /** Told when the download service is connected or lost. */
    interface IConnectionObserver {
        void connected();

        void disconnected();
    }

    void setConnectionObserver(IConnectionObserver observer);

    void unbind();

    int getStatus() throws ServiceException;
}
