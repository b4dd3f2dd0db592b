// Stand-in for the MSA OAID SDK's IIdentifierListener: receives the ids once known.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
