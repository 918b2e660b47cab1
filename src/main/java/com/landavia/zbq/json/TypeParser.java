/*
 * Turns a server reply into a TypeResult holding a product tree, a price-option list, up to three
 * shipping-time texts, a brand list and a QR-code display flag. The reply's result field is itself
 * a JSON string, so it is parsed a second time before the four arrays and the flag are read from
 * it. Each array is walked on its own and mapped into ProductT or Type objects, and the finished
 * collections are stored on the result in one step at the end.
 */
package com.landavia.zbq.json;

import android.util.Log;

import com.landavia.zbq.model.ProductT;
import com.landavia.zbq.model.Type;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TypeParser extends BaseParser implements JsonHandler {

	@Override
	public JsonResult parse(JSONObject json) throws JSONException {
		// When the success test fails, the result goes back with every list, the array and the
		// flag left at their field defaults.
		TypeResult result = new TypeResult();
		Log.d("Result", json.toString());
		List<ProductT> listProduct = new ArrayList<ProductT>();
		List<Type> listGroup = new ArrayList<Type>();
		// Only a succ value reading "true" in any letter case enters this branch; a missing or
		// other value skips all parsing.
		if ("true".equalsIgnoreCase(optString(json, "succ", null))) {
			result.setSuccess(true);
			String jsonStr = json.optString("result");
			// A missing result field gives an empty string here, and building a JSONObject from it
			// throws JSONException to the caller.
			JSONObject jobjRes = new JSONObject(jsonStr);
			JSONArray jProductArray = jobjRes.optJSONArray("product");
			JSONArray jPriceArray = jobjRes.optJSONArray("priceconfig");
			JSONArray jSendTime = jobjRes.optJSONArray("takeTimes");
			JSONArray jbrandArray = jobjRes.optJSONArray("brands");
			boolean is_show_qrcode=jobjRes.optBoolean("is_show_qrcode");
			// Builds the tree three levels deep: each top product gets a children list and each
			// child gets its own children list, both possibly empty, while grandchildren keep a
			// null list and any deeper nesting is not read.
			if (jProductArray != null && jProductArray.length() > 0) {
				
				for (int i = 0; i < jProductArray.length(); i++) {
					JSONObject jobj = jProductArray.getJSONObject(i);
					ProductT pt = new ProductT();
					pt.setID(jobj.optInt("ID"));
					pt.setName(jobj.optString("Name"));
					pt.setLabelList(jobj.optString("LabelList"));
					pt.setProductPartitionID(jobj.optInt("ProductPartitionID"));
					JSONArray jArray=jobj.optJSONArray("children");
					List<ProductT> listPList=new ArrayList<ProductT>();
					if (jArray != null && jArray.length() > 0) {
					    for (int j = 0; j < jArray.length(); j++) {
						    JSONObject jobj2= jArray.getJSONObject(j);
						    ProductT tp=new ProductT();
							tp.setID(jobj2.optInt("ID"));
							tp.setName(jobj2.optString("Name"));
							tp.setLabelList(jobj2.optString("LabelList"));
							tp.setProductPartitionID(jobj2.optInt("ProductPartitionID"));	
							JSONArray jArray3=jobj2.optJSONArray("children");
							List<ProductT> listPList3=new ArrayList<ProductT>();
							if (jArray3 != null && jArray3.length() > 0) {
								for (int n = 0; n < jArray3.length(); n++) {
									JSONObject jobj3= jArray3.getJSONObject(n);
									ProductT tp3=new ProductT();
									tp3.setID(jobj3.optInt("ID"));
									tp3.setName(jobj3.optString("Name"));
									tp3.setLabelList(jobj3.optString("LabelList"));
									tp3.setProductPartitionID(jobj3.optInt("ProductPartitionID"));	
									listPList3.add(tp3);
								}
							}
							tp.setListPList(listPList3);
						    listPList.add(tp);
					    }		
					}
					pt.setListPList(listPList);
					listProduct.add(pt);
				}
			}
			if (jPriceArray != null && jPriceArray.length() > 0) {
                for (int i = 0; i < jPriceArray.length(); i++) {
                	JSONObject jobj= jPriceArray.getJSONObject(i);
                	Type tp=new Type();
    				tp.setID(jobj.optInt("ID"));
    				// optString yields an empty string for a missing key, so only a non-empty Desc
    				// is appended, e.g. Name "A" with Desc "B" becomes "A(B)".
    				if(jobj.optString("Desc")!=null&&jobj.optString("Desc").length()>0){
    					tp.setName(jobj.optString("Name")+"("+jobj.optString("Desc")+")");
    				}else{
    					tp.setName(jobj.optString("Name"));
    				}
    				listGroup.add(tp);
                }
			}
			// The array has three slots; when takeTimes is missing or has fewer entries, the
			// remaining slots stay null and callers must handle them.
			String[] senttime=new String[3];
			if (jSendTime != null && jSendTime.length() > 0) {
				for (int i = 0; i < jSendTime.length(); i++) {
					senttime[i]=jSendTime.optString(i,"14个工作日内出货，7天无理由退换货");
				}
			}
			List<Type> listBrand=new ArrayList<Type>();
			if (jbrandArray != null && jbrandArray.length() > 0) {
				for (int i = 0; i < jbrandArray.length(); i++) {
					JSONObject jobj= jbrandArray.getJSONObject(i);
                	Type tp=new Type();
    				tp.setID(jobj.optInt("ID"));
    				tp.setName(jobj.optString("Name"));
    				listBrand.add(tp);
				}
			}
			result.setIs_show_qrcode(is_show_qrcode);
			result.setSendTime(senttime);
			result.setListGroup(listGroup);
			result.setListProduct(listProduct);
			result.setListBrand(listBrand);
		}
		return result;
	}
	public class TypeResult extends JsonResult {
		private List<ProductT> listProduct;
		private List<Type> listGroup;
		private String[] sendTime;
		private List<Type> listBrand;
		private boolean is_show_qrcode=false;
		public boolean isIs_show_qrcode() {
			return is_show_qrcode;
		}
		public void setIs_show_qrcode(boolean is_show_qrcode) {
			this.is_show_qrcode = is_show_qrcode;
		}
		public List<Type> getListBrand() {
			return listBrand;
		}
		public void setListBrand(List<Type> listBrand) {
			this.listBrand = listBrand;
		}
		public String[] getSendTime() {
			return sendTime;
		}
		public void setSendTime(String[] sendTime) {
			this.sendTime = sendTime;
		}
		public List<ProductT> getListProduct() {
			return listProduct;
		}
		public void setListProduct(List<ProductT> listProduct) {
			this.listProduct = listProduct;
		}
		public List<Type> getListGroup() {
			return listGroup;
		}
		public void setListGroup(List<Type> listGroup) {
			this.listGroup = listGroup;
		}
	}
}
