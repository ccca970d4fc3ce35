// Part of the backend stand-in: cargo reports and the image upload (J11-J14).
package backend;

class Cargo extends Backend.Area {

    Cargo(Backend b) {
        super(b);
    }

    @Override
    Object route(Backend.Req r) {
        return null;
    }
}
