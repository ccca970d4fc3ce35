// Part of the backend stand-in: scanning and coupons (J20-J23).
package backend;

class Coupons extends Backend.Area {

    Coupons(Backend b) {
        super(b);
    }

    @Override
    Object route(Backend.Req r) {
        return null;
    }
}
