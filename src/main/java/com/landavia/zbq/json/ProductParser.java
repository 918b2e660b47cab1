/*
 * Parses a product-detail response into a ProductResult. The nested data is read only when "succ"
 * reads as the text "true". In that case the "result" string is parsed again, its "product" object
 * is copied field by field, and the outer "pic_list" array becomes PicProduct entries. In every
 * other case the result carries only its defaults. ProductResult is an inner, non-static class, so
 * each instance keeps a reference to the parser that created it.
 */
package com.landavia.zbq.json;

import android.text.TextUtils;

import com.landavia.zbq.model.PicProduct;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductParser extends BaseParser implements JsonHandler {

	@Override
	public JsonResult parse(JSONObject jsonObject) throws JSONException {
		ProductResult result = new ProductResult();
		// "succ" is compared as text, ignoring case. Any other value, or a missing key, skips all
		// parsing and leaves success unset.
		if ("true".equalsIgnoreCase(optString(jsonObject, "succ", null))) {
			result.setSuccess(true);
			List<PicProduct> listPic  = new ArrayList<PicProduct>();
			PicProduct info;
			String jsonStr = jsonObject.optString("result");
			// "result" must hold JSON text. getJSONObject throws if "product" is absent, unlike
			// the opt calls below, which fall back to defaults.
			JSONObject jObj = new JSONObject(jsonStr);
			JSONObject jsonObj = jObj.getJSONObject("product");
				// Missing keys get the org.json defaults: 0 for optInt, NaN for optDouble, "" for
				// optString and false for optBoolean. For example, a product without "Price" ends
				// up with Price = NaN, not 0.
				result.setID(jsonObj.optInt("ID"));	
				result.setBarCode(jsonObj.optString("BarCode"));
				result.setName(jsonObj.optString("Name"));
				result.setPrice(jsonObj.optDouble("Price"));
				result.setSalePrice(jsonObj.optDouble("SalePrice"));
				result.setDiscountPrice(jsonObj.optDouble("DiscountPrice"));
				result.setInventory(jsonObj.optInt("Inventory"));
				result.setDescribe(jsonObj.optString("Describe"));
				result.setHomeImg(jsonObj.optString("HomeImg"));
				result.setTypeID(jsonObj.optInt("TypeID"));
				result.setTypeID2(jsonObj.optInt("TypeID2"));
				result.setTypeID3(jsonObj.optInt("TypeID3"));
				result.setTemplateID(jsonObj.optInt("TemplateID"));
				result.setRatio(jsonObj.optDouble("Ratio"));
				result.setTakeTime(jsonObj.optString("TakeTime"));
				result.setProductDesc(jsonObj.optString("ProductDesc"));
				result.setBrand(jsonObj.optString("Brand"));
				result.setDiscountType(jsonObj.optInt("DiscountType"));
				result.setLabels(jsonObj.optString("labels"));
				// SendTime is filled from the same "TakeTime" key as TakeTime, so the two values
				// are equal after parsing.
				result.setSendTime(jsonObj.optString("TakeTime"));
				result.setIsshow(jsonObj.optBoolean("IsShow"));
				result.setIs3Day(jsonObj.optBoolean("Is3Day"));
				result.setIs_show_qrcode(jsonObj.optBoolean("is_show_qrcode"));
				result.setProductQrCode(jsonObj.optString("ProductQrCode"));
				result.setFirstProfits(jsonObj.optInt("FirstProfits"));
				// The picture list is read from the outer result object, not from "product". A
				// missing or empty array still yields an empty, non-null list.
				JSONArray jPicArray =jObj.optJSONArray("pic_list");
				if (jPicArray != null) {
					if (jPicArray.length() > 0) {
						for (int i = 0; i < jPicArray.length(); i++) {
							// getJSONObject throws if an element of the array is not an object.
							JSONObject jsonObj1 = jPicArray.getJSONObject(i);
							info = new PicProduct();
							info.setBarCode(jsonObj1.optString("BarCode"));
							info.setID(jsonObj1.optInt("ID"));
							info.setProductID(jsonObj1.optInt("ProductID"));
							info.setUrl(jsonObj1.optString("Url"));
							listPic.add(info);
						}
					}
				}
				result.setListPic(listPic);			
		}
		return result;
	}

	/**
	 * Carries the product fields and picture list filled by parse. The fields are only meaningful
	 * when success was set true.
	 */
	public class ProductResult extends JsonResult {
		public boolean isIs_show_qrcode() {
			return is_show_qrcode;
		}
		public void setIs_show_qrcode(boolean is_show_qrcode) {
			this.is_show_qrcode = is_show_qrcode;
		}
		public String getProductQrCode() {
			return ProductQrCode;
		}
		public void setProductQrCode(String productQrCode) {
			ProductQrCode = productQrCode;
		}
		public int getFirstProfits() {
			return FirstProfits;
		}
		public void setFirstProfits(int firstProfits) {
			FirstProfits = firstProfits;
		}
		public int getTypeID2() {
			return TypeID2;
		}
		public void setTypeID2(int typeID2) {
			TypeID2 = typeID2;
		}
		public int getTypeID3() {
			return TypeID3;
		}
		public void setTypeID3(int typeID3) {
			TypeID3 = typeID3;
		}
		private String ProductQrCode;
		private int FirstProfits;
		/**
		 * Lists a subset of the fields; TypeID2, TypeID3, sendTime, isshow, is3Day and the QR
		 * fields are not printed.
		 */
		@Override
		public String toString() {
			return "ProductResult [ID=" + ID + ", BarCode=" + BarCode
					+ ", Name=" + Name + ", Price=" + Price + ", SalePrice="
					+ SalePrice + ", DiscountPrice=" + DiscountPrice
					+ ", Inventory=" + Inventory + ", Describe=" + Describe
					+ ", HomeImg=" + HomeImg + ", TypeID=" + TypeID
					+ ", TemplateID=" + TemplateID + ", Ratio=" + Ratio
					+ ", TakeTime=" + TakeTime + ", priceType=" + priceType
					+ ", DiscountType=" + DiscountType + ", listPic=" + listPic
					+ ", ProductDesc=" + ProductDesc + ", Brand=" + Brand
					+ ", labels=" + labels + "]";
		}

		private int ID;
		private String BarCode;
		private String Name;
		private double Price;
		private double SalePrice;
		private double DiscountPrice;
		private int Inventory;
		private String Describe;
		private String HomeImg;
		private int TypeID;
		private int TypeID2;
		private int TypeID3;
		private int TemplateID;
		private double Ratio;
		private String TakeTime;
		/**
		 * Not set by parse, so it stays false unless setPriceType is called.
		 */
		private boolean priceType;
		private int DiscountType;
		private boolean is_show_qrcode;
		private String ProductDesc;
		private String Brand;
		private String labels;
		private String sendTime;
		private boolean isshow;
		/**
		 * Null until setListPic is called. parse sets it only on the success path.
		 */
		private List<PicProduct> listPic; 
		private boolean is3Day;


		public boolean isIs3Day() {
			return is3Day;
		}

		public void setIs3Day(boolean is3Day) {
			this.is3Day = is3Day;
		}

		public boolean isIsshow() {
			return isshow;
		}

		public void setIsshow(boolean isshow) {
			this.isshow = isshow;
		}

		public String getSendTime() {
			return sendTime;
		}

		public void setSendTime(String sendTime) {
			this.sendTime = sendTime;
		}

		public String getLabels() {
			return labels;
		}

		public void setLabels(String labels) {
			this.labels = labels;
		}

		public String getBrand() {
			return Brand;
		}

		public void setBrand(String brand) {
			Brand = brand;
		}

		public String getProductDesc() {
			return ProductDesc;
		}

		public void setProductDesc(String productDesc) {
			ProductDesc = productDesc;
		}

		public int getID() {
			return ID;
		}

		public void setID(int iD) {
			ID = iD;
		}

		public String getBarCode() {
			return BarCode;
		}

		public void setBarCode(String barCode) {
			BarCode = barCode;
		}

		public String getName() {
			return Name;
		}

		public void setName(String name) {
			Name = name;
		}

		public double getPrice() {
			return Price;
		}

		public void setPrice(double price) {
			Price = price;
		}

		public double getSalePrice() {
			return SalePrice;
		}

		public void setSalePrice(double salePrice) {
			SalePrice = salePrice;
		}

		public double getDiscountPrice() {
			return DiscountPrice;
		}

		public void setDiscountPrice(double discountPrice) {
			DiscountPrice = discountPrice;
		}

		public int getInventory() {
			return Inventory;
		}

		public void setInventory(int inventory) {
			Inventory = inventory;
		}

		/**
		 * Treats an empty value, null, or the text "null" after trimming as missing and returns
		 * "". For example, " null " gives "", while "new" is returned as is.
		 */
		public String getDescribe() {
			return (TextUtils.isEmpty(Describe) || Describe.trim().equals("null")) ? ""
					: Describe;
		}

		public void setDescribe(String describe) {
			Describe = describe;
		}

		public String getHomeImg() {
			return HomeImg;
		}

		public void setHomeImg(String homeImg) {
			HomeImg = homeImg;
		}

		public int getTypeID() {
			return TypeID;
		}

		public void setTypeID(int typeID) {
			TypeID = typeID;
		}

		public int getTemplateID() {
			return TemplateID;
		}

		public void setTemplateID(int templateID) {
			TemplateID = templateID;
		}

		public double getRatio() {
			return Ratio;
		}

		public void setRatio(double ratio) {
			Ratio = ratio;
		}

		public String getTakeTime() {
			return TakeTime;
		}

		public void setTakeTime(String takeTime) {
			TakeTime = takeTime;
		}

		public boolean isPriceType() {
			return priceType;
		}

		public void setPriceType(boolean priceType) {
			this.priceType = priceType;
		}

		public int getDiscountType() {
			return DiscountType;
		}

		public void setDiscountType(int discountType) {
			DiscountType = discountType;
		}

		public List<PicProduct> getListPic() {
			return listPic;
		}

		public void setListPic(List<PicProduct> listPic) {
			this.listPic = listPic;
		}
	}

}
