package driver.bd.cn.entity;

/**
 * Body of most cms calls: {"encrypt":"<JSON of the inner request>"}, plus "trailer" (JSON of a
 * TrailerInfo, or "") when a car is saved. Unset fields are left out of the JSON.
 */
public class BaseRequest {
    private String encrypt;
    private String trailer;

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }
}
