/*
 * Callback interface for store results. One method receives the looked-up products along with the
 * ids that were rejected. Each of the other four receives a single product id, one method per
 * purchase outcome.
 */
package engine;

public interface StoreDelegate {

	public void storeProductIdsResponse( StoreProduct[] _products, String[] _invalidProductIds );
	public void storeNewPurchaseResponse( String _productId );
	public void storeRestoredPurchaseResponse( String _productId );
	public void storeCancelledPurchaseResponse( String _productId );
	public void storeFailedPurchaseResponse( String _productId );
}
