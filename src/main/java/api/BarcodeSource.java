package api;

/** A detected barcode as handed to a result. */
public interface BarcodeSource {
}
