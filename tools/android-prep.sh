#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources); can also be run by hand:
#   tools/android-prep.sh <project basedir> <project build dir> <app package> <extra R packages a:b>
# Needs: aapt, android-framework-res, unzip (Debian packages; see ci.sh).
#
# 1. unpacks the AARs that maven-dependency-plugin copied to <build>/aars/{main,test}
#    (classes.jar + libs/*.jar -> <build>/classes resp. <build>/test-classes),
# 2. makes the AARs' res/ readable by the old aapt (v1, Debian 10.0.0),
# 3. runs aapt: R.java for the app package + every AAR package + the extra packages,
#    and the resource APK Robolectric loads (<build>/aapt/resources.apk).
set -euo pipefail

BASE=$1
OUT=$2
APP_PACKAGE=$3
EXTRA_PACKAGES=$4
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

for tool in "$AAPT" unzip; do
  command -v "$tool" >/dev/null || { echo "android-prep: '$tool' not found (run ci.sh, or apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

AAR_DIR=$OUT/aar            # one folder per unpacked AAR
GEN=$OUT/generated-sources/aapt
APKDIR=$OUT/aapt
rm -rf "$AAR_DIR" "$GEN" "$APKDIR"
mkdir -p "$AAR_DIR" "$GEN" "$APKDIR" "$OUT/classes" "$OUT/test-classes" "$OUT/tmp"

res_args=()
packages=$EXTRA_PACKAGES
unpack() {  # $1 = folder of .aar files, $2 = class output folder
  local aar name d jar p
  shopt -s nullglob
  for aar in "$1"/*.aar; do
    name=$(basename "$aar" .aar)
    d=$AAR_DIR/$name
    [ -d "$d" ] && continue                 # same AAR already unpacked for main
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -1)" ]; then
      res_args+=(-S "$d/res")
    fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$APP_PACKAGE" ] && packages="$packages:$p"
  done
  shopt -u nullglob
}
unpack "$OUT/aars/main" "$OUT/classes"
unpack "$OUT/aars/test" "$OUT/test-classes"

# aapt v1 cannot read two things that AAPT2-built AARs contain:
#  - <id name="x"/> (aapt2 shorthand)            -> <item type="id" name="x"/>
#  - <attr format="..." name="android:x"/> inside a declare-styleable (constraintlayout)
#    -> "Attribute android:x has already been defined"; drop the format.
find "$AAR_DIR" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:([^"]*)"#<attr name="android:\1"#g' {} +
# aapt v1 also rejects an @id/x in a layout before x is declared: make each one @+id/x.
find "$AAR_DIR" -path '*/res/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +

# Debian's framework-res.apk is API 29; androidx.core >= 1.7 needs android:attr/lStar (API 31):
# "In <declare-styleable> ColorStateListItem, unable to find attribute android:lStar".
# Build a tiny extra "android" package (aapt -x gives package id 0x01) holding just that attr at
# its real public id (android.R.attr.lStar = 0x01010647) and pass it as a second -I.
# It is only used for linking; at run time Robolectric's own framework (SDK 35) has the attr.
includes=(-I "$FRAMEWORK_RES")
has_lstar=$("$AAPT" dump resources "$FRAMEWORK_RES" 2>/dev/null | grep -c 'android:attr/lStar:' || true)
if [ "$has_lstar" = 0 ]; then
  FWX=$APKDIR/framework-extras
  mkdir -p "$FWX/res/values"
  cat > "$FWX/AndroidManifest.xml" <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
  cat > "$FWX/res/values/attrs.xml" <<'XML'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
  "$AAPT" package -f -x -M "$FWX/AndroidManifest.xml" -S "$FWX/res" -F "$FWX/framework-extras.apk"
  includes+=(-I "$FWX/framework-extras.apk")
fi

assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")

# The ResTable warnings about the extra package's entry count are expected noise.
set +e
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  "${assets[@]}" \
  "${includes[@]}" \
  -J "$GEN" \
  --extra-packages "$packages" \
  -F "$APKDIR/resources.apk" > "$APKDIR/aapt.log" 2>&1
rc=$?
set -e
grep -v 'ResourceType W' "$APKDIR/aapt.log" >&2 || true
[ $rc -eq 0 ] || { echo "android-prep: aapt failed ($rc)" >&2; exit $rc; }

# aapt writes ~1.2 MB of javadoc into every R.java (40 packages -> 56 MB); kotlinc and javac
# then spend seconds parsing it. Drop the /** ... */ blocks (R.java has no other multi-line code).
find "$GEN" -name R.java | while read -r f; do
  awk 'skip { if (/\*\//) skip = 0; next }
       /^[[:space:]]*\/\*\*/ { if (!/\*\//) skip = 1; next }
       { print }' "$f" > "$f.tmp" && mv "$f.tmp" "$f"
done
echo "android-prep: $(find "$GEN" -name R.java | wc -l) R.java, $(basename "$APKDIR")/resources.apk ($(stat -c %s "$APKDIR/resources.apk") bytes)"
