#!/bin/sh
# Run by exec-maven-plugin in generate-sources: unpacks each AAR's classes.jar into target/classes
# (test-scope ones into target/test-classes), then runs aapt for R.java (the app's and each library's
# with resources) and target/app.ap_, the resource apk that Robolectric loads.
set -eu
explode() { # <scope> <dest dir>
  mkdir -p "$2"
  for a in target/aar/"$1"/*.aar; do
    [ -f "$a" ] || continue
    d=${a%.aar}
    rm -rf "$d" && unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
explode compile target/classes
explode test target/test-classes

S= P= A=
[ -d src/main/assets ] && A="-A src/main/assets"
for d in target/aar/compile/*/; do
  [ -n "$(find "${d}res" -type f 2>/dev/null | head -1)" ] || continue
  S="$S -S ${d}res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)"
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S $A \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${P#:}" -J target/generated-sources/r -F target/app.ap_
