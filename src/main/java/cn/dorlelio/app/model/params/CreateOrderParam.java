/*
 * Order number, amount and pay type as strings, the same names as the create-order query
 * parameters.
 */
package cn.dorlelio.app.model.params;

public class CreateOrderParam {

    public String orderno;
    public String orderamount;
    public String paytype;
}
