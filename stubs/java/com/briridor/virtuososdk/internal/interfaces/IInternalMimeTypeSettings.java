// Stand-in for the download SDK's mime-type settings interface (outside code); no member of it is called.
package com.briridor.virtuososdk.internal.interfaces;

public interface IInternalMimeTypeSettings {
}
