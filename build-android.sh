#!/usr/bin/env bash
# Run by the pom (generate-sources): unpacks the AARs that Maven copied to target/aars and
# target/test-aars, puts their classes on the class path, and runs Debian's aapt to make R and the
# resource apk that Robolectric loads.
set -euo pipefail
t=$PWD/target
unpack() { # aar folder, classes folder
  mkdir -p "$2"
  for f in "$t/$1"/*.aar; do
    [ -e "$f" ] || continue
    d=$t/aar/$(basename "$f" .aar)
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$f")
    find "$d" -name '*.jar' | while read -r j; do (cd "$2" && jar xf "$j"); done
    # aapt 1 lacks the <id name="x"/> shorthand; the old support library's resources are left out
    case $f in */support-*) rm -rf "$d/res";; esac
    if [ -d "$d/res" ]; then find "$d/res" -path '*values*' -name '*.xml' \
      -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +; fi
  done
}
unpack aars "$t/classes"
unpack test-aars "$t/test-classes"

res=(-S src/main/res); pk=com.norbenex.usermodule:com.norbenex.goodsmodule:com.norbenex.basemodule
for d in "$t"/aar/*/; do
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  pk=$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$pk" -J "$t/generated-sources/r" -F "$t/resources.ap_"
find "$t/generated-sources/r" -name Manifest.java -delete  # the app keeps its own Manifest class
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.norbenex.shop
EOF
