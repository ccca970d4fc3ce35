// Part of the backend stand-in: applications, payment and the update check (J08, J32-J34).
package backend;

class Pay extends Backend.Area {

    Pay(Backend b) {
        super(b);
    }

    @Override
    Object route(Backend.Req r) {
        return null;
    }
}
