// Stand-in for the download SDK's single-file asset (outside code, not served): only the members the present files use.
package com.briridor.virtuososdk.client;

public interface IFile extends IAsset {
}
