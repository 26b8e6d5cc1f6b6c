/*
 * Plain data holder for a store product's id, title, description and price. Fields are public and
 * can be filled by the full constructor or assigned after the empty one.
 */
package engine;

public class StoreProduct {

	public String productId;
	public String title;
	public String description;
	/**
	 * price and priceString are separate fields set independently, so nothing keeps the number and
	 * its text in step.
	 */
	public double price;
	public String priceString;

	//--------------------------------------------------------------------------------
	public StoreProduct( ) {
	}

	//--------------------------------------------------------------------------------
	public StoreProduct( String _productId, String _title, String _description, double _price, String _priceString ) {
		productId = _productId;
		title = _title;
		description = _description;
		price = _price;
		priceString = _priceString;
	}

}
