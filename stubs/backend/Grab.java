// Part of the backend stand-in: grab orders (J15-J17).
package backend;

class Grab extends Backend.Area {

    Grab(Backend b) {
        super(b);
    }

    @Override
    Object route(Backend.Req r) {
        return null;
    }
}
