// Part of the backend stand-in: the message tab, follows and fans (J24, J28).
package backend;

class Messages extends Backend.Area {

    Messages(Backend b) {
        super(b);
    }

    @Override
    Object route(Backend.Req r) {
        return null;
    }
}
