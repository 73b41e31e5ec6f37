// Stand-in for the MSA OAID SDK (com.bun.miitmdid): a device without OAID support.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
